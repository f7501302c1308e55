/*
 * A bottom dialog in which the user picks an SKU and a quantity before adding the good to the cart
 * or buying it. bindGoodDetail must be called first, since it builds the view binder and the SKU
 * and quantity controllers that setBoardSource, onCreate and show all use. While shown, the board
 * listens on the event bus for SKU changes and passes them to its BoardCallbackAdapter. On dismiss
 * it posts the chosen SKU values so the page can keep them. Submitting goes through the
 * GoodDetailActionHelper given by setAddToCartHelper.
 */
package com.brasabex.bishe.gooddetail.board;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.event.EventBus;
import com.squareup.otto.Subscribe;
import com.brasabex.bishe.gooddetail.GoodDetailActionHelper;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;
import com.brasabex.bishe.views.dialog.BaseDialog;

import java.util.List;

public class GoodDetailConfirmBoard extends BaseDialog {

    /**
     * Set by onSkuSelected and null while the chosen values match no product; confirming is
     * refused while it is null.
     */
    GoodDetailSkuProductDO selectedSku = null;

    private GoodDetailSkuController skuController;

    SkuQuantityController quantityController;

    BoardViewBinder binder;

    private GoodDetailActionHelper addToCartHelper;

    private BoardCallback callback = new BoardCallbackAdapter(this);

    public GoodDetailConfirmBoard(Activity context) {
        super(context, R.style.Hai_AlertDialogFromBottom);
    }

    @Override
    public void dismiss() {
        // The post follows every close, including the dismiss done when confirming, so subscribers
        // get the selection as it stood at closing.
        super.dismiss();
        // 退出时把选择的sku穿过去
        postSelectedSkuValues();
    }

    private void postSelectedSkuValues() {
        if (skuController.getSelectionManager() != null) {
            EventBus.getInstance().post(new SkuValuesEvent(skuController.getSelectionManager().getSelectedValues()));
        }
    }

    public void setAddToCartHelper(GoodDetailActionHelper addToCartHelper) {
        this.addToCartHelper = addToCartHelper;
    }

    public void setBoardSource(BoardSource source) {
        quantityController.setBoardSource(source);
        binder.setBoardSource(source);
    }

    public void bindGoodDetail(GoodDetailDO goodDetail) {
        binder = new BoardViewBinder(goodDetail, callback, activity);
        skuController = new GoodDetailSkuController(goodDetail);
        quantityController = new SkuQuantityController(goodDetail, callback);
    }

    final void submit(BoardSource source, String number, String skuId) {
        if (source == BoardSource.ADD_TO_CAR) {
            // Casts activity to TitleBaseActivity; a SKU source submits nothing.
            addToCartHelper.addToCartOrBuy((TitleBaseActivity) activity, number, skuId, true);
        } else if (source == BoardSource.BUY_NOW) {
            addToCartHelper.addToCartOrBuy((TitleBaseActivity) activity, number, skuId, false);
        }
    }

    private void bindViews() {
        binder.bindViews(findViewById(R.id.ll_good_detail_board_content_view));
        // sku选择区
        ViewGroup skuLayout = (ViewGroup) findViewById(R.id.ll_good_detail_sku_layout);
        // The SKU rows go in first, and the quantity row is appended after them in the same
        // layout.
        skuController.renderSkus(skuLayout);
        // 数量
        quantityController.inflateInto(skuLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_detail_confirm_board);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // Registering on every show pairs with the unregister in onStop.
        EventBus.getInstance().register(this);
        // Refreshes the confirm state before the button layout and the sold-out styles, so those
        // styles are applied last.
        quantityController.refreshConfirmState();
        binder.updateButtonLayout();
        binder.applySoldOutState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onNotifySkuItemUpdateEvent(GoodDetailSkuValueAdapter.SkuProductEvent skuChangeEvent) {
        // Flows into BoardCallbackAdapter.onSkuSelected, which also caps the quantity at the SKU's
        // stock.
        callback.onSkuSelected(skuChangeEvent.product);
    }

    public enum BoardSource {
        SKU, ADD_TO_CAR, BUY_NOW
    }

    public interface BoardCallback {
        void onClose();

        void onConfirm(BoardSource source);

        void onSkuSelected(GoodDetailSkuProductDO sku);

        void setConfirmEnabled(boolean enable);

        void setBuyNowEnabled(boolean enable);
    }

    public class SkuValuesEvent {
        public List<GoodDetailSkuValueDO> skuValues;

        public SkuValuesEvent(List<GoodDetailSkuValueDO> skuValues) {
            this.skuValues = skuValues;
        }
    }

}
