/*
 * Shows one product's detail screen. It reads the goods id from the intent extras, shows a loading
 * dialog and requests the detail, then hands the returned GoodDetailDO to each section fragment,
 * the confirm board and the action helper. The layout container splits the screen into an upper
 * summary and a lower image detail part, and that part's fragment is attached only when the lower
 * part is first shown. The bottom bar and the SKU fragment share one confirm board. The cart count
 * is refreshed on resume according to the static reload flag.
 */
package com.brasabex.bishe.gooddetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailBottomOperationBarFragment;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailGoodImgBannerFragment;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailGoodInfoFragment;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailImgDetailFragment;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailShippingInfoFragment;
import com.brasabex.bishe.gooddetail.fragment.GoodDetailSkuFragment;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodDetailActivity extends TitleBaseActivity{

    private String goodsId;
    private boolean fromShoppingCart;
    private GoodDetailGoodImgBannerFragment imgBannerFragment;
    private GoodDetailGoodInfoFragment goodInfoFragment;
    private GoodDetailSkuFragment skuFragment;
    private GoodDetailConfirmBoard confirmBoard;
    private GoodDetailActionHelper actionHelper;
    private GoodDetailShippingInfoFragment shippingInfoFragment;
    private GoodDetailBottomOperationBarFragment bottomBarFragment;
    /**
     * Created in initViews but not attached there; DetailViewShowListener attaches it the first
     * time the lower view is shown.
     */
    GoodDetailImgDetailFragment imgDetailFragment;
    GoodDetailLayoutContainer layoutContainer;
    /**
     * Stays true until the image detail fragment has been placed into its container.
     */
    boolean imgDetailPending = true;
    /**
     * Static, so every instance of this screen shares it. onPause sets it back to true, so a
     * logged-in user's cart count reloads on the next resume unless the flag is cleared in
     * between.
     */
    public static boolean reloadCartNumberOnResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The goods id must be parsed before the request is built. The request goes out before the
        // layout exists, and its response handler uses fragments that initViews assigns below.
        showLoadingDialog();
        parseIntentExtras();
        requestGoodDetail();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_detail_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBottomBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        reloadCartNumberOnResume = true;
    }

    /**
     * update the shopping cart goods number
     */
    private void refreshBottomBar() {
        if(bottomBarFragment != null){
            // Logged-out users see no cart number; logged-in users get a reload only while the
            // flag is set.
            if(!LoginManager.getInstance().isLoggedIn()){
                bottomBarFragment.hideCartNumber();
            }else if(reloadCartNumberOnResume){
                bottomBarFragment.loadCartNumber();
            }
        }
    }

    private void parseIntentExtras(){
        // A missing intent or missing extras leaves goodsId null and fromShoppingCart false, which
        // makes requestGoodDetail show the load error.
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();
            goodsId = extras.getString("detail_goods_id");
            fromShoppingCart = extras.getBoolean("shopping_car_to_good_detail_flag");
        }
    }

    private void initViews() {
        // set up title bar
        setHeaderTitle(R.string.good_detail_title_str);
        ImageView backTopButton = (ImageView) findViewById(R.id.iv_good_detail_back_top_button);
        backTopButton.setOnClickListener(new BackTopClickListener(this, backTopButton));
        
        // inject other views
        FragmentManager fragmentManager = getSupportFragmentManager();
        // These fragments are declared in the inflated layout, so they can only be looked up after
        // setContentView.
        bottomBarFragment = (GoodDetailBottomOperationBarFragment) fragmentManager.findFragmentById(R.id.fragment_good_detail_bottom_operation_bar);
        bottomBarFragment.setFromShoppingCart(fromShoppingCart);
        goodInfoFragment = (GoodDetailGoodInfoFragment) fragmentManager.findFragmentById(R.id.fragment_good_detail_good_info);
        skuFragment = (GoodDetailSkuFragment) fragmentManager.findFragmentById(R.id.fragment_good_detail_good_sku);
        shippingInfoFragment = (GoodDetailShippingInfoFragment) fragmentManager.findFragmentById(R.id.fragment_good_detail_good_shipping_info);
        imgBannerFragment = (GoodDetailGoodImgBannerFragment) fragmentManager.findFragmentById(R.id.fragment_good_detail_good_img_banner);
        // Kept detached here; the pending flag tells the show listener to add it later.
        imgDetailFragment = new GoodDetailImgDetailFragment();

        // then inject the confirm board
        layoutContainer = (GoodDetailLayoutContainer) findViewById(R.id.svc_good_detail_main_container);
        layoutContainer.setOnViewShowListener(new DetailViewShowListener(this, fragmentManager, backTopButton));
        confirmBoard = new GoodDetailConfirmBoard(this);
        // The SKU fragment and the bottom bar open the same confirm board instance, and the board
        // and bottom bar share one action helper.
        skuFragment.setConfirmBoard(confirmBoard);
        bottomBarFragment.setConfirmBoard(confirmBoard);
        actionHelper = new GoodDetailActionHelper();
        bottomBarFragment.setCartManager(actionHelper);
        confirmBoard.setAddToCartHelper(actionHelper);
    }

    /**
     * request good detail
     */
    private void requestGoodDetail(){
        // A null or empty id sends no request; it only closes the dialog and shows the load error.
        if(TextUtils.isEmpty(goodsId)){
            hideLoadingDialog();
            ToastUtil.show(R.string.good_detail_load_error);
        }else{
            HaiRequest request = new HaiRequest(new DetailResponseCallback());
            Map<String, String> params = new HashMap<String, String>();
            params.put("goodsId", goodsId);
            request.setApiInfo(HaiRequestApiInfo.GOOD_DETAIL).addParams(params);
            RequestInvoker.invoke(request);
        }
    }

    private class DetailResponseCallback extends NoOpResponseListener {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            hideLoadingDialog();
            // Only a GoodDetailDO result is distributed. A null response or any other result type
            // shows the load error instead.
            if(apiResponse != null && apiResponse.result instanceof GoodDetailDO){
                GoodDetailDO goodDetail = (GoodDetailDO) apiResponse.result;
                imgBannerFragment.setGoodDetail(goodDetail);
                goodInfoFragment.setGoodDetail(goodDetail);
                skuFragment.setGoodDetail(goodDetail);
                shippingInfoFragment.setGoodDetail(goodDetail);
                bottomBarFragment.setGoodDetail(goodDetail);
                imgDetailFragment.setGoodDetail(goodDetail);
                confirmBoard.bindGoodDetail(goodDetail);
                actionHelper.setGoodDetail(goodDetail);
            }else{
                ToastUtil.show(R.string.good_detail_load_error);
            }
        }

        /**
         * Failures only close the dialog; unlike a bad result, they show no message.
         */
        @Override
        public void onError(int errorCode, String errorMessage) {
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
        }
    }

    @Override
    public int getPanelID() {
        return 15;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the container's shared timer so no further scroll ticks are scheduled after the
        // screen is gone.
        layoutContainer.onDestroy();
    }
}
