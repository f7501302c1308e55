/*
 * The bottom bar of the detail page, with cart, collect, add-to-cart and buy-now buttons.
 * bindGoodDetail wires the clicks, greys out the purchase buttons for unavailable goods and shows
 * the collected state. That state lives in the collect button's tag as "check" or "uncheck". The
 * cart badge is filled through the action helper and refreshed by cart events, which arrive only
 * while the fragment is resumed.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.GoodDetailActionHelper;
import com.brasabex.bishe.util.ViewUtils;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.util.LoginManager;
import com.squareup.otto.Subscribe;

/**
 * Collect(收藏) / shopping car(购物车) / addToCart / buyNow operation bar
 */
public class GoodDetailBottomOperationBarFragment extends GoodDetailBizFragment implements View.OnClickListener {

    /**
     * Used for the cart-size and collection requests. It must be set before the collect state is
     * toggled.
     */
    private GoodDetailActionHelper cartManager;

    private BarViewHolder actionBarHolder;
    private boolean fromShoppingCart;
    /**
     * Shown for both add-to-cart and buy-now, with the source telling which one. It must be set
     * before either button is clicked.
     */
    private GoodDetailConfirmBoard confirmBoard;


    public void setFromShoppingCart(boolean fromShoppingCart) {
        this.fromShoppingCart = fromShoppingCart;
    }

    public void setCartManager(GoodDetailActionHelper cartManager) {
        this.cartManager = cartManager;
    }

    public void setConfirmBoard(GoodDetailConfirmBoard confirmBoard) {
        this.confirmBoard = confirmBoard;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.good_detail_bottom_operation_bar_fragment;
    }

    @Override
    protected void initViews() {
        actionBarHolder = new BarViewHolder(rootView);
    }

    @Override
    protected void bindGoodDetail(@NonNull GoodDetailDO goodDetail) {
        // Listeners are attached only on bind, so the buttons do nothing until a detail has been
        // bound.
        actionBarHolder.goToCartButton.setOnClickListener(this);
        actionBarHolder.collectButton.setOnClickListener(this);
        actionBarHolder.addToCartButton.setOnClickListener(this);
        actionBarHolder.buyNowButton.setOnClickListener(this);

        // Either flag disables both purchase buttons, and nothing in this class enables them
        // again.
        if (goodDetail.isGoodSoldOut() || goodDetail.isGoodOutOfStock()) {
            ViewUtils.disableSecondaryButton(actionBarHolder.addToCartButton);
            ViewUtils.disablePrimaryButton(actionBarHolder.buyNowButton);
        }

        // Any value other than "1", null included, shows the uncollected state.
        if ("1".equals(goodDetail.isCollect)) { // 1: 已经收藏过
            showCollected();
        } else {
            showUncollected();
        }
    }

    public void loadCartNumber() {
        if (cartManager != null) {
            // The result goes to a CartItemCallback that holds this fragment.
            cartManager.requestCarSize(new CartItemCallback(this));
        }
    }

    public void showCartNumber(String number) {
        // An empty number leaves the badge as it was; only hideCartNumber hides it.
        if (!TextUtils.isEmpty(number)) {
            actionBarHolder.carNumberView.setVisibility(View.VISIBLE);
            actionBarHolder.carNumberView.setText(number);
        }
    }

    public void hideCartNumber() {
        actionBarHolder.carNumberView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so cart events are handled only while the fragment
        // is resumed.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    /**
     * 展示已收藏的状态
     */
    private void showCollected() {
        actionBarHolder.collectButton.setImageResource(R.drawable.product_details_collect_pre);
        // The tag is the state toggleCollect reads to decide which way to flip.
        actionBarHolder.collectButton.setTag("check");
    }

    private void showUncollected() {
        actionBarHolder.collectButton.setImageResource(R.drawable.product_details_collect_nor);
        actionBarHolder.collectButton.setTag("uncheck");
    }

    private void goToShoppingCart() {
        // When opened from the cart, closing this panel returns there.
        if (fromShoppingCart) {
            PanelManager.getInstance().closeCurrentPanel();
        } else {
            // 非购物车入口进入商品详情页， 跳转到购物车
            Bundle params = new Bundle();
            params.putBoolean("good_detail_switch_to_shopping_car_flag", true);
            // Opens panel 5 with the switch flag; FLAG_ACTIVITY_SINGLE_TOP reuses that activity if
            // it is already on top.
            PanelManager.getInstance().openPanel(5, params, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    private void onCollectClicked() {
        if (LoginManager.getInstance().isLoggedIn()) {
            toggleCollect();
        } else { // 弹出登录面板
            // Collecting waits for login; the callback holds this fragment.
            LoginManager.getInstance().login(getActivity(), new BottomBarRefreshCallback(this));
        }
    }


    /**
     * The icon and toast change right after the request call, and nothing here reverts them.
     */
    final void toggleCollect() {
        if (("check").equals(actionBarHolder.collectButton.getTag())) { // 展示取消收藏的状态
            cartManager.requestCollection(false);
            showUncollected();
            ToastUtil.show(R.string.good_detail_delete_collect_toast_msg);
        } else { // 展示收藏的状态
            cartManager.requestCollection(true);
            showCollected();
            ToastUtil.show(R.string.good_detail_collect_success_toast_msg);
        }
    }

    private void showConfirmBoard(GoodDetailConfirmBoard.BoardSource source) {
        confirmBoard.setBoardSource(source);
        confirmBoard.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_good_detail_go_to_shopping_car_btn) { // 购物车
            goToShoppingCart();
        } else if (id == R.id.tv_good_detail_add_to_shopping_car_btn) {
            showConfirmBoard(GoodDetailConfirmBoard.BoardSource.ADD_TO_CAR);
        } else if (id == R.id.tv_good_detail_buy_now_car_btn) { // 立即购买
            showConfirmBoard(GoodDetailConfirmBoard.BoardSource.BUY_NOW);
        } else if (id == R.id.iv_good_detail_collect_btn) { // 收藏
            onCollectClicked();
        }
    }

    @Subscribe
    public void onNotifyCarNumUpdateEvent(GoodDetailActionHelper.CartItemEvent event) {
        if (event.cartItem != null) {
            showCartNumber(event.cartItem.cartNumber);
        } else {
            loadCartNumber();
        }
    }

    /**
     * Caches the bar's views found in the fragment's root.
     */
    private class BarViewHolder {
        public TextView carNumberView;
        public ImageView goToCartButton;
        public ImageView collectButton;
        public TextView addToCartButton;
        public TextView buyNowButton;

        public BarViewHolder(View view) {
            carNumberView = (TextView) view.findViewById(R.id.tv_good_detail_car_number);
            goToCartButton = (ImageView) view.findViewById(R.id.iv_good_detail_go_to_shopping_car_btn);
            collectButton = (ImageView) view.findViewById(R.id.iv_good_detail_collect_btn);
            addToCartButton = (TextView) view.findViewById(R.id.tv_good_detail_add_to_shopping_car_btn);
            buyNowButton = (TextView) view.findViewById(R.id.tv_good_detail_buy_now_car_btn);
        }
    }
}
