/*
 * Binds the confirm board's views and turns their clicks into BoardCallback calls. bindViews must
 * run before any other method that touches a view, since it looks up the price text, buttons and
 * layouts and fills in the image and starting price from the good. The board source set from
 * outside picks which buttons show and what the single confirm button submits. Price and enabled
 * state are then changed through the callback as the SKU and quantity change.
 */
package com.brasabex.bishe.gooddetail.board;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard.BoardCallback;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard.BoardSource;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.util.ViewUtils;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;

public class BoardViewBinder implements View.OnClickListener {

    private ImageLoader imageLoader;

    // 数据
    private GoodDetailDO goodDetail;

    // 回调
    private BoardCallback callback;

    // 商品价格
    // 选择sku后，规格字符串
    private TextView priceText;

    private TextView skuText;

    // 加入购车按钮
    // 立即购买按钮
    private TextView addToCartButton;

    private TextView buyNowButton;

    private TextView confirmButton;

    private LinearLayout buttonLayout;

    /**
     * Set by whoever opens the board: SKU shows the add-to-cart and buy-now pair, and any other
     * value shows the single confirm button, which submits this source.
     */
    private BoardSource boardSource;

    public BoardViewBinder(GoodDetailDO goodDetail, BoardCallback callback, Activity activity) {
        this.imageLoader = ImageLoaderFactory.create(activity);
        this.goodDetail = goodDetail;
        this.callback = callback;
    }

    public void setBoardSource(BoardSource boardSource) {
        this.boardSource = boardSource;
    }

    public void bindViews(View parentView) {
        CubeImageView goodsImg = (CubeImageView) parentView.findViewById(R.id.civ_good_detail_board_good_img);
        priceText = (TextView) parentView.findViewById(R.id.tv_good_detail_board_good_price);
        skuText = (TextView) parentView.findViewById(R.id.tv_good_detail_board_sku_str);
        View top = parentView.findViewById(R.id.v_good_detail_confirm_board_top_layout);
        ImageView closeBtn = (ImageView) parentView.findViewById(R.id.iv_good_detail_board_close_btn);
        confirmButton = (TextView) parentView.findViewById(R.id.tv_good_detail_board_confirm_btn);
        buttonLayout = (LinearLayout) parentView.findViewById(R.id.ll_good_detail_board_btn_layout);
        addToCartButton = (TextView) parentView.findViewById(R.id.tv_good_detail_add_to_shopping_car_btn);
        buyNowButton = (TextView) parentView.findViewById(R.id.tv_good_detail_buy_now_car_btn);

        top.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);

        // goodDetail is dereferenced without a null check, so the binder must be built with a
        // non-null good.
        if (!TextUtils.isEmpty(goodDetail.goodsImg)) {
            goodsImg.loadImage(imageLoader, goodDetail.goodsImg);
        }
        if (!TextUtils.isEmpty(goodDetail.shopPrice)) {
            priceText.setText("\uffe5" + goodDetail.shopPrice);
        } else {
            priceText.setText("暂无价格");
        }
    }

    public void updatePrice(GoodDetailSkuProductDO sku) {
        if (sku != null) {
            // A selected SKU's productPrice replaces the shop price and is written with the same
            // prefix; an empty productPrice leaves only the prefix.
            priceText.setText("\uffe5" + sku.productPrice);
        } else {
            // Clearing the SKU shows the good's shop price again, or the no-price text.
            priceText.setText(TextUtils.isEmpty(goodDetail.shopPrice) ? "暂无价格" : "\uffe5" + goodDetail.shopPrice);
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Tapping the area above the content and tapping the close button both close the board.
        // The confirm button submits the stored source, while the two pair buttons submit fixed
        // sources.
        if (vid == R.id.v_good_detail_confirm_board_top_layout) {
            // top区域
            callback.onClose();
        } else if (vid == R.id.iv_good_detail_board_close_btn) {
            // 关闭按钮
            callback.onClose();
        } else if (vid == R.id.tv_good_detail_board_confirm_btn) {
            callback.onConfirm(boardSource);
        } else if (vid == R.id.tv_good_detail_add_to_shopping_car_btn) {
            callback.onConfirm(BoardSource.ADD_TO_CAR);
        } else if (vid == R.id.tv_good_detail_buy_now_car_btn) {
            callback.onConfirm(BoardSource.BUY_NOW);
        }
    }

    public void setConfirmButtonEnabled(boolean enable) {
        setButtonEnabled(confirmButton, enable);
    }

    public void setBuyNowButtonEnabled(boolean enable) {
        setButtonEnabled(buyNowButton, enable);
    }

    /**
     * 按钮设置可用状态
     */
    public void setButtonEnabled(TextView button, boolean enable) {
        if (enable) {
            ViewUtils.setEnabledStyle(button);
        } else {
            ViewUtils.setDisabledStyle(button);
        }
    }

    public void applySoldOutState() {
        // show() calls this after refreshConfirmState, so at that point these styles win. Later
        // quantity or SKU changes go through setBuyNowButtonEnabled and can restyle buy-now;
        // nothing here clears the sold-out style.
        if (goodDetail.isGoodSoldOut() || goodDetail.isGoodOutOfStock()) {
            ViewUtils.setSoldOutStyle(addToCartButton);
            ViewUtils.setDisabledStyle(buyNowButton);
        }
    }

    public void updateButtonLayout() {
        // Only SKU gets the two-button layout; ADD_TO_CAR, BUY_NOW and a null source all show the
        // single confirm button.
        if (boardSource == BoardSource.SKU) {
            confirmButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }
    }
}
