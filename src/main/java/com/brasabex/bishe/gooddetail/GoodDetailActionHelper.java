/*
 * Sends the good-detail actions to the server: collecting or uncollecting the good, adding it to
 * the cart or buying it at once, and reading the cart size. Each request object is built on first
 * use, with the good's id read from goodDetail at that moment, and is then reused, so
 * setGoodDetail must run before the first action. Add-to-cart and buy-now share one request and
 * switch its listener and one_step_buy flag on each call; their callbacks report back through
 * hideLoading and CartItemEvent.
 */
package com.brasabex.bishe.gooddetail;

import android.text.TextUtils;

import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.gooddetail.data.CartItemDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品Action: 加入购物车/立即购买/收藏
 */
public class GoodDetailActionHelper {
    private HaiRequest collectRequest;

    private HaiRequest carSizeRequest;

    private HaiRequest addToCartRequest;

    private GoodDetailDO goodDetail;

    // 加入购车车回调
    private AddToCartCallback addToCartCallback;

    // 立即购买回调
    private BuyNowCallback buyNowCallback;

    public void setGoodDetail(GoodDetailDO goodDetail) {
        this.goodDetail = goodDetail;
    }

    /**
     * The listener is bound only when the request is first built; listeners passed on later calls
     * are ignored and the first one keeps getting the replies.
     */
    public void requestCarSize(NoOpResponseListener listener) {
        if (carSizeRequest == null) {
            carSizeRequest = new HaiRequest(listener);
            carSizeRequest.setApiInfo(HaiRequestApiInfo.GET_CAR_SIZE).setShowErrorToast(false);
        }
        RequestInvoker.invoke(carSizeRequest);
    }

    public void requestCollection(boolean on) {
        if (collectRequest == null) {
            collectRequest = new HaiRequest();
            Map<String, String> params = new HashMap<>();
            if (goodDetail != null && !TextUtils.isEmpty(goodDetail.goodsId)) {
                params.put("goodsId", goodDetail.goodsId);
            }
            collectRequest.setApiInfo(HaiRequestApiInfo.COLLECTION_GOODS).addParams(params);
        }
        if (on) {
            // act is overwritten on each call, so the reused request always carries the latest
            // choice, "add" or "cancel".
            collectRequest.getParams().put("act", "add");
        } else {
            collectRequest.getParams().put("act", "cancel");
        }

        RequestInvoker.invoke(collectRequest);
        GoodDetailActivity.reloadCartNumberOnResume = true;
    }

    public void addToCartOrBuy(TitleBaseActivity activity, String number, String skuId,
            boolean isAddToCar) {
        if (addToCartRequest == null) {
            addToCartRequest = new HaiRequest();
            Map<String, String> params = new HashMap<>();
            if (goodDetail != null && !TextUtils.isEmpty(goodDetail.goodsId)) {
                params.put("goods_id", goodDetail.goodsId);
            }
            addToCartRequest.setApiInfo(HaiRequestApiInfo.ADD_TO_SHOPPING_CAR).addParams(params);
        }
        if (isAddToCar) {
            // Each callback is built once with the first activity passed in; later calls reuse it,
            // so loading is hidden on that first activity.
            if (addToCartCallback == null) {
                addToCartCallback = new AddToCartCallback(this, activity);
            }
            addToCartRequest.setListener(addToCartCallback);
        } else {
            if (buyNowCallback == null) {
                buyNowCallback = new BuyNowCallback(this, activity);
            }
            addToCartRequest.setListener(buyNowCallback);
        }
        if (isAddToCar) {
            addToCartRequest.getParams().put("one_step_buy", "0");
        } else {
            addToCartRequest.getParams().put("one_step_buy", "1"); // 立即购买
        }
        // An empty number or skuId leaves the entry untouched, so a value put by an earlier call
        // on the reused request is sent again.
        if (!TextUtils.isEmpty(number)) {
            addToCartRequest.getParams().put("number", number);
        }
        if (!TextUtils.isEmpty(skuId)) {
            addToCartRequest.getParams().put("product_id", skuId);
        }
        RequestInvoker.invoke(addToCartRequest);
        // Adding to the cart clears reloadCartNumberOnResume on GoodDetailActivity; buy-now and collection
        // set it.
        if (isAddToCar) {
            GoodDetailActivity.reloadCartNumberOnResume = false;
        } else {
            GoodDetailActivity.reloadCartNumberOnResume = true;
        }
    }

    void hideLoading(TitleBaseActivity activity) {
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    /**
     * Inner, not static, so callbacks create it through an owner instance; cartItem is null when
     * the add failed.
     */
    public class CartItemEvent {
        public CartItemDO cartItem;

        public CartItemEvent(CartItemDO cartItem) {
            this.cartItem = cartItem;
        }
    }
}
