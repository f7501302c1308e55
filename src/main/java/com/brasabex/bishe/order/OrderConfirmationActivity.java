/*
 * Shows an order confirmation page for the cart records whose ids arrive in the intent, and
 * submits the order. onCreate sends a confirm request with those ids. OrderConfirmCallback stores
 * the coupons, totals, address and goods from the reply, and refreshView fills the address, goods
 * list and coupon label once, then the prices on every reply. A coupon choice made in another
 * panel comes back through onActivityResult and sends the confirm request again, with or without a
 * bonus id, while the address panels change only shippingAddress. Tapping submit sends a create
 * request, and OrderCreateCallback passes the order data to a result panel and finishes this page.
 */
package com.brasabex.bishe.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.common.image.SmartCubeImageView;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.constant.AppUtils;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.order.data.ChoiceCouponDO;
import com.brasabex.bishe.order.data.OrderConfirmDO;
import com.brasabex.bishe.order.data.OrderCreateDO;
import com.brasabex.bishe.order.data.OrderShoppingCarGoodDO;
import com.brasabex.bishe.util.ToastUtil;

import in.srain.cube.image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情确认页面
 *
 */
public class OrderConfirmationActivity extends TitleBaseActivity implements View.OnClickListener {

    private TextView userCouponText; //可用的代金卷数量
    private RelativeLayout addressLayout; //地址的布局 ，包含姓名，联系方式，默认地址。layout拉起新的地址管理页面
    private RelativeLayout addressEmptyLayout; //地址为空时显示的布局，隐藏addressLayout
    private RelativeLayout couponLayout; //代金卷布局，数量无法解析时隐藏
    private RelativeLayout couponEntryLayout; //点击打开代金卷页面
    private ListView goodsListView;

    private static final String NO_COUPON_LABEL = "不使用代金券";//用户选择不使用代金卷时展示的语句
    private static final String NO_AVAILABLE_COUPON_LABEL = "无可用代金券"; //用户一张可用代金卷都没有
    private static final String HAS_AVAILABLE_COUPON_LABEL = "有可用代金券"; //用户有可用代金卷的语句

    private static final String RECIDS_KEY = "recids"; // 购物车ids的请求参数

    private TextView consigneeNameText;
    private TextView consigneePhoneText;
    private TextView consigneeAddressText;

    private GoodsAdapter adapter;

    /**
     * Coupons from the last confirm reply, handed whole to the coupon panel as a Serializable
     * extra.
     */
    private List<ChoiceCouponDO> couponList;
    private OrderConfirmResponse confirmResponse;
    /**
     * These starting values are overwritten by updatePrices on every confirm reply that has
     * totals, with null too when the reply carries none.
     */
    private String totalPrice = "1";
    private String bonusMoney = "0";
    /**
     * Created once and refilled in place by OrderConfirmCallback; GoodsAdapter reads this same
     * list, so a notifyDataSetChanged call is enough after a refill.
     */
    private List<OrderShoppingCarGoodDO> goodsList = new ArrayList<OrderShoppingCarGoodDO>();
    private int couponId = -2; //选中的代金券id，-2表示尚未选择
    private OrderConfirmDO confirmInfo;

    /**
     * Set by the first refreshView. Before that, a confirm reply may replace shippingAddress with
     * the server's address; after it, only the address panels change it.
     */
    private boolean initialized = false;
    private ShippingAddressItem shippingAddress;
    /**
     * Cart record ids from the intent, sent as recids with every confirm and create request and
     * passed to the coupon panel.
     */
    private String recIds;
    /**
     * Stays null until a coupon choice returns. It is then "" for no coupon or the chosen coupon's
     * id, and create sends it as bonusid whenever it is not null.
     */
    private String bonusId;

    /**
     * Built from the create reply and passed to the result panel.
     */
    private Bundle orderResultBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before the layout is set; its reply handler uses the views looked up
        // in initViews.
        requestOrderConfirm();//仅仅第一次进入当前activity
        setContentView(R.layout.order_confirmation_activity);
        initViews();
    }

    @Override
    public int getPanelID() {
        return 16;
    }

    private void requestOrderConfirm() {
        showLoadingDialog();

        // Clearing these makes initAdapter build a new adapter, and leaves the first create
        // request without a bonusid.
        adapter = null;
        bonusId = null;
        // If the intent has no extras, the exception is swallowed and recIds stays null, which is
        // still put into the request as the recids value.
        try {
            recIds = getIntent().getExtras().getString("order_confirm_rec_id");
        } catch (Exception e) {
        }

        HaiRequest request = new HaiRequest(new OrderConfirmCallback());
        Map<String, String> map = new HashMap<>();
        map.put(RECIDS_KEY, recIds);
        request.addParams(map).setApiInfo(HaiRequestApiInfo.ORDER_CONFIRM);
        RequestInvoker.invoke(request);
    }

    private void initViews() {
        setTitleText();
        couponLayout = (RelativeLayout) findViewById(R.id.order_confirmation_coupon_layout);
        goodsListView = (ListView) findViewById(R.id.order_confirmation_commodity_information_listview);
        goodsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addressLayout = (RelativeLayout) findViewById(R.id.order_confirmation_consignee_layout);
        addressEmptyLayout = (RelativeLayout) findViewById(R.id.order_confirmation_consignee_layout_nor);
        addressEmptyLayout.setOnClickListener(this);
        consigneeNameText = (TextView) findViewById(R.id.order_confirmation_consignee_name);
        consigneePhoneText = (TextView) findViewById(R.id.order_confirmation_consignee_phone);
        consigneeAddressText = (TextView) findViewById(R.id.order_confirmation_consignee_address);
        addressLayout.setOnClickListener(this);
        // Uses the same view id as couponLayout, so both fields hold one view, and hiding
        // couponLayout also hides this entry.
        couponEntryLayout = (RelativeLayout) findViewById(R.id.order_confirmation_coupon_layout);
        couponEntryLayout.setOnClickListener(this);
        userCouponText = (TextView) findViewById(R.id.order_confirmation_user_coupon);

        RelativeLayout bottomSubmitLayout = (RelativeLayout) findViewById(R.id.order_confirmation_bottom_submit_layout);
        bottomSubmitLayout.setOnClickListener(this);
    }


    /**
     * 显示收货地址，address为空时沿用当前地址
     *
     * @param address
     */
    private void updateAddress(ShippingAddressItem address) {

        if (address != null) {
            shippingAddress = address;
        }

        // When no address is known, only the empty layout shows, and its click opens the
        // add-address panel.
        if (shippingAddress != null) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            consigneeNameText.setText(shippingAddress.getShippingUserName());
            String shippingPhoneNum = shippingAddress.getShippingPhoneNum();
            // Keeps the first three and the fourth-to-seventh-after digits masked: "12345678901"
            // shows as "123****8901". Characters after the eleventh are dropped, and shorter
            // numbers leave the old text in place.
            if (!TextUtils.isEmpty(shippingPhoneNum) && shippingPhoneNum.length() >= 11) {//隐藏中间四位
                consigneePhoneText.setText(shippingPhoneNum.substring(0, 3) + "****" + shippingPhoneNum.substring(7, 11));
            }

            // Area and detail are joined with no separator and shown only when both are non-empty;
            // otherwise the earlier text stays.
            if (!TextUtils.isEmpty(shippingAddress.getShippingArea()) && !TextUtils.isEmpty(shippingAddress.getShippingDetailAddress())) {
                consigneeAddressText.setText(shippingAddress.getShippingArea() + shippingAddress.getShippingDetailAddress());
            }
        } else {
            addressEmptyLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化商品的listview的adapter
     */
    private void initAdapter() {
        // Creates and attaches the adapter only once. The helper sets the list height at that
        // moment, and later refills only notify the adapter.
        if (adapter == null) {
            adapter = new GoodsAdapter();
            goodsListView.setAdapter(adapter);
            ListViewHeightHelper.setListViewHeight(goodsListView, 0);
        }
    }

    /**
     * 刷新价格信息
     */
    private void updatePrices() {
        TextView totalPricePriceText = (TextView) findViewById(R.id.order_confirmation_tota_price);
        TextView freightPriceText = (TextView) findViewById(R.id.order_confirmation_freight_price);
        TextView tariffPriceText = (TextView) findViewById(R.id.order_confirmation_tariff_price);
        TextView couponPriceText = (TextView) findViewById(R.id.order_confirmation_coupon_price);
        LinearLayout noFreightLayout = (LinearLayout) findViewById(R.id.order_confirmation_freight_not_layout);
        LinearLayout nofee = (LinearLayout) findViewById(R.id.order_confirmation_tariff_layout);
        // The views are looked up before this check, so with no totals the method changes nothing.
        if (confirmInfo == null) {
            return;
        }
        totalPricePriceText.setText("￥" + confirmInfo.getGoods_price());

        //shipping_mode为1时运费加删除线
        if ("1".equals(confirmInfo.shipping_mode)) {
            noFreightLayout.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on right after it.
            freightPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            freightPriceText.getPaint().setAntiAlias(true);//抗锯齿
            // In both branches the fee text is set only when non-empty; otherwise the earlier text
            // stays.
            if (!TextUtils.isEmpty(confirmInfo.getShipping_fee())) {
                freightPriceText.setText(confirmInfo.getShipping_fee());
            }
        } else {
            noFreightLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(confirmInfo.getShipping_fee())) {
                freightPriceText.setText(confirmInfo.getShipping_fee());
            }
        }

        // With a minimum of "50" and a tariff of "30.5", 50 >= 30.5, so the tariff shows struck
        // through along with the no-fee layout. A null or non-numeric value throws, the exception
        // is swallowed, and the tariff views stay as they were.
        try {
            Float derateMinimum = Float.valueOf(confirmInfo.getGoods_tariff_derate_minimum());
            Float ratePrice = Float.valueOf(confirmInfo.getGoods_rate_price());
            if (derateMinimum >= ratePrice) {
                tariffPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tariffPriceText.setText(confirmInfo.getGoods_rate_price());
                tariffPriceText.getPaint().setAntiAlias(true);//抗锯齿
                nofee.setVisibility(View.VISIBLE);
            } else {
                nofee.setVisibility(View.GONE);
                tariffPriceText.setText(confirmInfo.getGoods_rate_price());
            }
        } catch (Exception e) {
        }

        // Both fields are replaced from the reply; the bottom total and coupon amount are updated
        // only when both are non-null.
        totalPrice = confirmInfo.getTotal_price();
        bonusMoney = confirmInfo.getBonus_money();

        TextView bottomPriceText = (TextView) findViewById(R.id.order_confirmation_bottom_price);
        if(totalPrice !=null && bonusMoney != null) {
            bottomPriceText.setText("￥" + totalPrice);
            couponPriceText.setText("￥" + bonusMoney);
        }
    }

    private void refreshView() {
        // Address, adapter and coupon label are set up from the first reply only; every reply
        // updates the prices.
        if (!initialized) {
            updateAddress(null);
            initAdapter();
            try {
                // "3" shows the available label, while "0" or a negative value shows the none
                // label and removes the click that opens the coupon panel. A null or non-numeric
                // count throws NumberFormatException and hides the coupon row.
                int couponNumber = Integer.valueOf(confirmResponse.bonusTotal);
                if (couponNumber <= 0) {
                    couponEntryLayout.setOnClickListener(null);
                    userCouponText.setText(NO_AVAILABLE_COUPON_LABEL);
                } else {
                    userCouponText.setText(HAS_AVAILABLE_COUPON_LABEL);
                }
            } catch (NumberFormatException e) {
                couponLayout.setVisibility(View.GONE);
            }
            initialized = true;
        }
        updatePrices();
    }

    /**
     * 设置头
     */
    private void setTitleText() {
        setHeaderTitle(getResources().getString(R.string.order_confirmation_title));
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle for each click, filled only by the branch that opens a panel.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.order_confirmation_coupon_layout: //代金卷页面
                bundle.putString("choicecoupan_cart_id_key", recIds); //购物车ids
                bundle.putSerializable("choicecoupan_list_key", (Serializable) couponList);//含有可用代金卷的列表
                bundle.putInt("choicecoupan_coupon_id_key", couponId); //默认传过来的代金券 第一次进使用-2
                // The request code must match the coupon branch in onActivityResult.
                PanelManager.getInstance().openPanel(this, 20, bundle, AppUtils.couponRequestCode);//打开新的代金卷activity
                break;
            case R.id.order_confirmation_bottom_submit_layout: //提交订单

                // An order cannot be created without an address, so the request is not sent.
                if (shippingAddress == null) {
                    ToastUtil.show("请添加收货地址");
                    return;
                }
                showLoadingDialog();
                HaiRequest request = new HaiRequest(new OrderCreateCallback());
                Map<String, String> map = new HashMap<>();
                map.put(RECIDS_KEY, recIds);
                map.put("addressid", shippingAddress.getAddress_id());
                // After a "no coupon" choice bonusId is "", so bonusid is sent as an empty string.
                // Before any choice it is omitted.
                if (bonusId != null)
                    map.put("bonusid", bonusId);
                request.addParams(map).setApiInfo(HaiRequestApiInfo.ORDER_CREATE);
                RequestInvoker.invoke(request);
                break;
            case R.id.order_confirmation_consignee_layout://地址管理页面
                // Both address panels use request code 1003, which onActivityResult treats as an
                // address result.
                bundle.putInt("page_mode", 1);
                if (shippingAddress == null) {
                    bundle.putString("address_id_empty_key", "-1");//没有地址时传-1
                } else {
                    bundle.putString("address_id_empty_key", shippingAddress.getAddress_id());
                }
                PanelManager.getInstance().openPanel(this, 11, bundle, 1003);
                break;
            case R.id.order_confirmation_consignee_layout_nor://添加新的地址
                bundle.putBoolean("new_activity_type", true);
                PanelManager.getInstance().openPanel(this, 12, bundle, 1003);
                break;
        }
    }

    /**
     * onActivityResult
     * 处理代金券选择、地址选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that come with no intent are dropped, since there is no extra to read.
        super.onActivityResult(requestCode, resultCode, intent);
        //忽略订单结果页的返回
        if (intent == null || requestCode == AppUtils.payRequestCode) {
            return;
        }

        if (requestCode == AppUtils.couponRequestCode) {
            // A missing extra reads as -1 and is treated as "no coupon", confirmed again without a
            // coupon. Other negative values change nothing except couponId.
            couponId = intent.getIntExtra("choicecoupan_back_result_code", -1);
            Map<String, String> map = new HashMap<>();
            HaiRequest request = new HaiRequest(new OrderConfirmCallback());
            // Resets the coupon amount and label, and sends the confirm request again without a
            // bonusid.
            if (couponId == -1) { //不选择代金券
                bonusMoney = "0";

                userCouponText.setTextColor(getResources().getColor(R.color.app_hai_main_color));
                userCouponText.setText(NO_COUPON_LABEL);
                bonusId = "";
            } else if (couponId >= 0) {//选取代金券
                userCouponText.setTextColor(getResources().getColor(R.color.app_hai_main_color));
                userCouponText.setText("-￥" + intent.getStringExtra("choice_coupon"));
                bonusId = intent.getStringExtra("choice_coupon_id");
                map.put("bonusid", bonusId);
            } else {
                return;
            }
            // Both branches confirm again with the same cart ids, so the totals for the new choice
            // come back through OrderConfirmCallback.
            map.put(RECIDS_KEY, recIds);
            request.addParams(map).setApiInfo(HaiRequestApiInfo.ORDER_CONFIRM);
            showLoadingDialog();
            RequestInvoker.invoke(request);
            return;
        } else if (requestCode == 1003) {//地址页面返回

            // A null result clears shippingAddress first, because updateAddress on its own would
            // keep the old address.
            ShippingAddressItem resultAddress = (ShippingAddressItem) intent.getSerializableExtra("address_id");
            if (resultAddress == null) {
                shippingAddress = null;
            }
            updateAddress(resultAddress);
        }
    }

    /**
     * Handles the first confirm reply and every re-confirm after a coupon choice.
     */
    private class OrderConfirmCallback extends NoOpResponseListener {

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Server errors only close the dialog; network failures and timeouts also show a
            // toast.
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
            ToastUtil.show("请求失败");
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
            ToastUtil.show("请求超时");
        }

        @Override
        public void onResponse(ApiResponse response) {
            hideLoadingDialog();
            // Replies of any other type are dropped once the dialog is closed.
            if (response instanceof OrderConfirmResponse) {
                confirmResponse = (OrderConfirmResponse) response;
                if (confirmResponse == null) {
                    return;
                }
                // Coupons and totals are replaced on every reply, so updatePrices always shows the
                // latest server figures.
                couponList = confirmResponse.bonusCoupons;
                confirmInfo = confirmResponse.total;
                // The server's address shows only until the user picks one.
                if (!initialized) {
                    shippingAddress = confirmResponse.address;
                }
                // Cleared even when the reply has no goods, which leaves an empty list.
                if (goodsList != null) {
                    goodsList.clear();
                    if (confirmResponse.goodsList != null) {
                        goodsList.addAll(confirmResponse.goodsList);
                        // A null entry has no row to show.
                        goodsList.removeAll(Collections.singleton(null));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                refreshView();
            }
        }
    }

    /**
     * Handles the reply to the create request sent from the submit button.
     */
    private class OrderCreateCallback extends NoOpResponseListener {

        @Override
        public void onError(int errorCode, String errorMessage) {
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
            ToastUtil.show("请求失败");
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
            ToastUtil.show("请求超时");
        }

        @Override
        public void onResponse(ApiResponse response) {
            hideLoadingDialog();
            Object result = response.result;
            // Nothing happens unless the result is an OrderCreateDO; the dialog is already closed.
            if (result instanceof OrderCreateDO) {
                OrderCreateDO orderResult = (OrderCreateDO) result;
                if (orderResult != null) {
                    orderResultBundle = new Bundle();
                    // Each value is added only when non-empty, so the result panel gets no key at
                    // all for a missing value.
                    if (!TextUtils.isEmpty(orderResult.getOrder_amount())) {
                        orderResultBundle.putString("total_price", orderResult.getOrder_amount());
                    }
                    if (!TextUtils.isEmpty(orderResult.getOrder_sn())) {
                        orderResultBundle.putString("orter_code_key", orderResult.getOrder_sn());
                    }
                    if (!TextUtils.isEmpty(orderResult.getOrderid())) {
                        orderResultBundle.putString("ORTER_ID_KEY", orderResult.getOrderid());
                    }
                    // The tariff passed to the result page comes from the last confirm response,
                    // not from the create response, when that had its totals.
                    if (confirmInfo != null && !TextUtils.isEmpty(confirmInfo.getGoods_rate_price())) {
                        orderResultBundle.putString("orter_tariffs_key", confirmInfo.getGoods_rate_price());
                    }

                    //订单确认页返回的是集合，代表多种商品
                    // Without a first name the result page opens with no product name.
                    if (goodsList != null && goodsList.size() != 0
                            && goodsList.get(0) != null && goodsList.get(0).getGoods_name() != null) {
                        // With three goods whose first is named "A", the name sent is "A,等商品。";
                        // with one good it is just "A".
                        if (goodsList.size() > 1) {
                            orderResultBundle.putString("product_name_key", goodsList.get(0).getGoods_name() + ",等商品。");
                        } else {
                            orderResultBundle.putString("product_name_key", goodsList.get(0).getGoods_name());
                        }
                    }
                    // This page is finished before the result page opens. A later result for the pay
                    // request code is ignored in onActivityResult.
                    OrderConfirmationActivity.this.finish();
                    PanelManager.getInstance().openPanel(OrderConfirmationActivity.this, 21, orderResultBundle, AppUtils.payRequestCode);
                }
            }
        }
    }

    /**
     * Builds one row per good from the activity's goodsList, so its contents follow every refill
     * made by OrderConfirmCallback.
     */
    class GoodsAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ImageLoader imageLoader;

        public GoodsAdapter() {
            this.inflater = LayoutInflater.from(OrderConfirmationActivity.this);
            this.imageLoader = ImageLoaderFactory.create(OrderConfirmationActivity.this);
        }

        @Override
        public int getCount() {
            // Reads the shared list directly; its size changes only when a confirm reply refills
            // it.
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsViewHolder holder = null;
            // A new row is inflated only when there is no recycled view to reuse; the holder
            // stored as its tag saves the lookups on later reuse.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.order_confirmation_commodity_information, null);
                holder = new GoodsViewHolder();
                holder.goodsNameText = (TextView) convertView.findViewById(R.id.order_confirmation_shop_name);
                holder.goodsPriceText = (TextView) convertView.findViewById(R.id.order_confirmation_shop_price);
                holder.goodsCountText = (TextView) convertView.findViewById(R.id.order_confirmation_shop_count);
                holder.taxRateText = (TextView) convertView.findViewById(R.id.order_confirmation_shop_tax_rate);
                holder.suitTypeText = (TextView) convertView.findViewById(R.id.order_confirmation_suit_type);
                holder.goodsIconImage = (SmartCubeImageView) convertView.findViewById(R.id.order_confirmation_shop_icon);

                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            if (goodsList.get(position) == null) {
                return null;
            }

            // Each field is set only when the good has a value for it; otherwise the row keeps
            // whatever text it already had.
            if (goodsList.get(position).getGoods_name() != null) {
                holder.goodsNameText.setText(goodsList.get(position).getGoods_name());
            }

            if (goodsList.get(position).getGoods_price() != null) {
                holder.goodsPriceText.setText("￥" + goodsList.get(position).getGoods_price());
            }

            if (goodsList.get(position).getGoods_number() != null) {
                holder.goodsCountText.setText("x" + goodsList.get(position).getGoods_number());
            }

            if (goodsList.get(position).getFormat_rate() != null) {
                holder.taxRateText.setText("税率：" + goodsList.get(position).getFormat_rate());
            }

            if (goodsList.get(position).getGoods_attr() != null) {
                holder.suitTypeText.setText(goodsList.get(position).getGoods_attr());
            }

            // The image is loaded only when a non-empty image address is present.
            if (!TextUtils.isEmpty(goodsList.get(position).getOriginal_img())) {
                holder.goodsIconImage.loadImage(imageLoader, goodsList.get(position).getOriginal_img());
            }

            return convertView;
        }

        class GoodsViewHolder {
            TextView goodsNameText;
            TextView goodsPriceText;
            TextView goodsCountText;
            TextView taxRateText;
            TextView suitTypeText;
            SmartCubeImageView goodsIconImage;
        }
    }
}
