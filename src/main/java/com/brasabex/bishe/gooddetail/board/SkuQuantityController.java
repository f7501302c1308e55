/*
 * Owns the quantity row of the confirm board: it inflates the number editor, caps the count at the
 * good's or the selected SKU's stock, and decides after each change whether the confirm or buy-now
 * button may be used. The check depends on the board source set from outside and on the selected
 * SKU's price. The result goes back through BoardCallback to the view binder. inflateInto must run
 * before updateSku or getDisplayNumString, which use the editor without a guard.
 */
package com.brasabex.bishe.gooddetail.board;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard.BoardCallback;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard.BoardSource;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.util.NumberUtils;
import com.brasabex.bishe.views.ItemNumberEditView;

/**
 * sku数量控制器
 */
public class SkuQuantityController {

    private GoodDetailDO goodDetail;

    private ItemNumberEditView numberEditView;

    private BoardCallback callback;

    private TextView alertView;

    private BoardSource boardSource;

    /**
     * Lets refreshConfirmState return quietly when it is called before the row is inflated.
     */
    private boolean inflated;

    private GoodDetailSkuProductDO skuProduct;

    public SkuQuantityController(GoodDetailDO goodDetail, BoardCallback callback) {
        this.goodDetail = goodDetail;
        this.callback = callback;
    }

    public void setBoardSource(BoardSource boardSource) {
        this.boardSource = boardSource;
    }

    public String getDisplayNumString() {
        return numberEditView.getItemDisplayNumString();
    }

    public BoardSource getBoardSource() {
        return boardSource;
    }

    public void inflateInto(ViewGroup viewGroup) {
        View view = LayoutInflater.from(HaiApplication.context).inflate(R.layout.good_detail_num_edit_layout, null);
        numberEditView = (ItemNumberEditView) view.findViewById(R.id.inev_good_detail_edit_number);
        alertView = (TextView) view.findViewById(R.id.tv_good_detail_alert_view);
        alertView.setVisibility(View.GONE);
        numberEditView.setNumberEditViewClickListener(new QuantityChangeListener(this));
        // Without a goodsNumber, the editor is given no starting number or limit here.
        if (!TextUtils.isEmpty(goodDetail.goodsNumber)) {
            // 前端显示num可改变库存upperlimit不可改变
            numberEditView.setDiplayNumAndUpperLimit("1", goodDetail.goodsNumber);
        }
        viewGroup.addView(view);
        inflated = true;
    }

    public void updateSku(GoodDetailSkuProductDO product) {
        if (product != null) {
            int upperLimit = NumberUtils.parseInt(product.productNumber, 0);
            // Clamps to the new stock: showing 5 with productNumber "3" gives 3 and a limit of 3,
            // while showing 2 keeps 2.
            String num = numberEditView.getItemDisplayNum() > upperLimit ?
                    product.productNumber
                    :
                    numberEditView.getItemDisplayNumString();
            numberEditView.setDiplayNumAndUpperLimit(num, product.productNumber);
        } else {
            // Clearing the SKU keeps the count and restores the editor's default upper limit.
            numberEditView.setDiplayNumAndUpperLimit(numberEditView.getItemDisplayNumString(), ItemNumberEditView.DEFAULT_ITEM_NUM_UPPER_LIMIT_STR);
        }
        skuProduct = product;
        refreshConfirmState();
    }

    public void refreshConfirmState() {
        if (!inflated) {
            return;
        }
        String price;
        if (skuProduct == null) {
            // With no SKU selected the price is taken as 0, so the limit check passes.
            price = "0";
        } else {
            price = skuProduct.productPrice;
        }
        // ADD_TO_CAR is always allowed. BUY_NOW toggles the confirm button and SKU toggles the
        // buy-now button, with the alert shown whenever the limit fails. A null source changes
        // nothing.
        if (boardSource == BoardSource.ADD_TO_CAR) {
            alertView.setVisibility(View.GONE);
            callback.setConfirmEnabled(true);
        } else {
            if (boardSource == BoardSource.BUY_NOW) {
                if (isWithinPriceLimit(price)) {
                    alertView.setVisibility(View.GONE);
                    callback.setConfirmEnabled(true);
                } else {
                    alertView.setVisibility(View.VISIBLE);
                    callback.setConfirmEnabled(false);
                }
            } else if (boardSource == BoardSource.SKU) {
                if (isWithinPriceLimit(price)) {
                    alertView.setVisibility(View.GONE);
                    callback.setBuyNowEnabled(true);
                } else {
                    alertView.setVisibility(View.VISIBLE);
                    callback.setBuyNowEnabled(false);
                }
            }
        }
    }

    private boolean isWithinPriceLimit(String price) {
        int displayNum = numberEditView.getItemDisplayNum();
        float total = NumberUtils.parseFloat(price, 0.0F) * displayNum;
        // A single item always passes; otherwise the total must be at most 1000. For example,
        // price "600" with 2 items gives 1200 and fails, while "400" with 2 gives 800 and passes.
        if (total <= 1000 || displayNum == 1) {
            return true;
        }
        return false;
    }
}
