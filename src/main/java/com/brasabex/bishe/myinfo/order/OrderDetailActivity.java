/*
 * Shows one order in full: a header with a notice area, the receiver and the status, a goods list
 * filled through RecyclerViewBuilder, a footer with price totals, and a control bar of action
 * buttons. onCreate starts the detail request before the layout is set, but the response handler
 * uses views bound in setupList, so it must run after onCreate finishes. showDetail then fills
 * every view from the stored OrderDetailDO and picks the notice and buttons by the order type
 * string. Button clicks go through OrderActionHelper, and DetailActionCallback updates the local
 * type and status, sets RESULT_CODE_ORDER_CHANGED so the order list reloads, and redraws the
 * control bar. An unpaid order runs a countdown, and when no time is left the order is marked
 * cancelled locally.
 */
package com.brasabex.bishe.myinfo.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.data.OrderDetailDO;
import com.brasabex.bishe.myinfo.data.OrderDetailGoodItemDO;
import com.brasabex.bishe.myinfo.order.adapter.OrderDetailGoodsAdapter;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.CountDownTextView;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends TitleBaseActivity implements View.OnClickListener {


    public static final String TAG = "OrderDetailActivity";
    /**
     * MyOrderFragment.openOrderDetail puts the order id under this key.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    private TextView taxDetailText;
    private TextView couponText;
    private TextView finalPriceText;
    private TextView totalCountText;
    private ViewGroup controlBar;
    private TextView cancelButton;
    private TextView submitButton;
    /**
     * Stays null until the detail response arrives; onClick, markAsCanceled and
     * DetailActionCallback all read it, so they assume the load succeeded.
     */
    private OrderDetailDO detail;
    private OrderActionHelper actionHelper;
    TRecyclerView goodsList;
    private OrderDetailGoodsAdapter goodsAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerViewBuilder loader;
    /**
     * Local copy of the order's goods; onClick builds the goods name from its first element.
     */
    List<OrderDetailGoodItemDO> goods;
    private View footerView;
    private View headerView;
    private ViewGroup notificationLayout;
    private TextView notificationTitle;
    private TextView notificationBrief;
    private ViewGroup waitPaymentLayout;
    private CountDownTextView countDownText;
    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;
    private TextView statusText;
    private TextView orderTimeText;
    private TextView orderCodeText;
    private TextView expressIdText;
    private TextView expressIdLabel;
    private TextView totalPriceText;
    private TextView expressPriceText;
    private TextView expressDetailText;
    private TextView taxText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper, goods list and loader must exist before the request is sent and before
        // setupList uses the loader; the loading dialog shown here is hidden by every load
        // outcome.
        initHelpers();
        showLoadingDialog();
        loadDetail();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        setupList();
    }

    private void initHelpers() {
        actionHelper = new OrderActionHelper(this);
        goods = new ArrayList<>();
        loader = new RecyclerViewBuilder(this);
    }

    private void loadDetail() {
        Intent intent = getIntent();
        if (null != intent) {
            String orderID = intent.getStringExtra(EXTRA_ORDER_ID);
            // A missing or empty id only hides the dialog and sends no request, so the header
            // stays invisible.
            if (TextUtils.isEmpty(orderID)) {
                hideLoadingDialog();
            } else {
                HaiRequest request = new HaiRequest(new DetailLoadCallback());
                Map<String, String> params = new HashMap<>();
                // The server expects the id under "orderid", not under the intent key.
                params.put("orderid", orderID);
                request.addParams(params).setApiInfo(HaiRequestApiInfo.ORDER_DETAIL);
                RequestInvoker.invoke(request);
            }
        }
    }

    private void setupList() {
        setHeaderTitle("订单详情");
        bindViews();
        notificationLayout.setVisibility(View.GONE);
        // 列表
        goodsList.setVisibility(View.VISIBLE);
        // The header is added to the list while invisible, so it holds its place until showDetail
        // makes it visible with the data.
        headerView.setVisibility(View.INVISIBLE);
        goodsList.addHeaderView(headerView); // 头部视图

        goodsAdapter = new OrderDetailGoodsAdapter(this);
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Unlike the order list, no request, refresh layout or page handler is set here; the items
        // come from showDetail.
        loader.setRecyclerView(goodsList).setAdapter(goodsAdapter).setLayoutManager(layoutManager).build();
        goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    private void bindViews() {
        goodsList = (TRecyclerView) findViewById(R.id.rv_order_detail_good_list_view);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // 商品列表区
        headerView = layoutInflater.inflate(R.layout.order_detail_activity_list_header, null);
        footerView = layoutInflater.inflate(R.layout.order_detail_activity_list_footer, null);
        // 消息区域相关
        notificationLayout = (ViewGroup) headerView.findViewById(R.id.vg_order_detail_notification);
        notificationTitle = (TextView) headerView.findViewById(R.id.tv_order_detail_head_noti_title);
        notificationBrief = (TextView) headerView.findViewById(R.id.tv_order_detail_head_noti_brief);
        waitPaymentLayout = (ViewGroup) headerView.findViewById(R.id.tv_order_detail_head_noti_brief_wait_payment);
        countDownText = (CountDownTextView) headerView.findViewById(R.id.tv_order_detail_head_noti_brief_count_down);
        // 收货信息
        receiverName = (TextView) headerView.findViewById(R.id.tv_order_detail_receiver_name);
        receiverPhone = (TextView) headerView.findViewById(R.id.tv_order_detail_receiver_phone);
        receiverAddress = (TextView) headerView.findViewById(R.id.tv_order_detail_receiver_address);
        statusText = (TextView) headerView.findViewById(R.id.tv_order_detail_status_value);
        orderTimeText = (TextView) headerView.findViewById(R.id.tv_order_detail_status_order_time_vaule);
        orderCodeText = (TextView) headerView.findViewById(R.id.tv_order_detail_status_order_code_vaule);
        expressIdText = (TextView) headerView.findViewById(R.id.tv_order_detail_status_express_id_vaule);
        expressIdLabel = (TextView) headerView.findViewById(R.id.tv_order_detail_status_express_id_key);
        // 订单总计
        totalCountText = (TextView) headerView.findViewById(R.id.tv_order_detail_good_total_count);
        totalPriceText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_total_price_value);
        expressPriceText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_express_price_value);
        expressDetailText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_express_detail);
        taxText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_tax_value);
        taxDetailText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_tax_detail);
        couponText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_coupon_value);
        finalPriceText = (TextView) footerView.findViewById(R.id.tv_order_detail_payment_final_price_value);
        // 操作按钮
        controlBar = (ViewGroup) findViewById(R.id.vg_order_detail_control_bar);
        cancelButton = (TextView) findViewById(R.id.tv_order_detail_control_bar_btn_grey);
        submitButton = (TextView) findViewById(R.id.tv_order_detail_control_bar_btn_submit);
    }

    @Override
    public int getPanelID() {
        return 26;
    }

    private void showDetail() {
        headerView.setVisibility(View.VISIBLE);
        goodsList.setVisibility(View.VISIBLE);
        // Branches on the order type string. "notpay", "notship" and "notreceive" match the
        // MyOrderFragment constants, and "canceled" and "finished" are extra states; an unknown
        // type leaves the notice as setupList left it (GONE).
        switch (detail.getType()) {
            case "canceled":
                notificationLayout.setVisibility(View.GONE);
                cancelButton.setText("删除订单");
                submitButton.setVisibility(View.GONE);
                break;
            case "notpay":
                notificationTitle.setText("等待买家付款");
                notificationLayout.setVisibility(View.VISIBLE);
                waitPaymentLayout.setVisibility(View.VISIBLE);
                // Remaining payment time comes as a string of seconds; for example "90" gives a
                // 90000 ms countdown. A value that is not numeric throws NumberFormatException.
                long timeLeft = Long.valueOf(detail.getPay_overtime_remain());
                if (timeLeft > 0L) {
                    countDownText.setTextViewType("剩", "自动关闭", null);
                    countDownText.setCountDownTimer(timeLeft * 1000L);
                    countDownText.setCountDownListener(new CountDownEndListener(this));
                    countDownText.start(); // 开始倒计时
                } else {
                    if (!detail.getType().equals("finished")) {
                        markAsCanceled();
                    }
                }
                break;
            case "notship":
                notificationLayout.setVisibility(View.GONE);
                break;
            case "notreceive":
                notificationLayout.setVisibility(View.GONE);
                break;
            case "finished":
                notificationLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch so the buttons match the final type, including a type that
        // markAsCanceled has just changed.
        actionHelper.updateControlBar(this, detail.getType(), cancelButton, submitButton, controlBar);
        // 收货信息
        receiverName.setText("收货人：" + detail.getConsignee());
        // Masks the middle of the phone number by keeping characters 0-2 and 7-10, e.g.
        // "12345678901" becomes "123****8901". The number needs at least 11 characters, or
        // substring throws.
        receiverPhone.setText(detail.getTel().substring(0, 3) + "****" + detail.getTel().substring(7, 11));
        receiverAddress.setText(detail.getProvince_name() + detail.getCity_name() + detail.getDistrict_name() + detail.getAddress());
        statusText.setText(detail.getStatus());
        orderTimeText.setText(detail.getAdd_time());
        orderCodeText.setText(detail.getOrder_sn());
        // With no tracking number, both the label and the value are hidden.
        if (!TextUtils.isEmpty(detail.getInvoice_no())) {
            expressIdText.setText(detail.getInvoice_no());
        } else {
            expressIdText.setVisibility(View.GONE);
            expressIdLabel.setVisibility(View.GONE);
        }
        // 统计
        totalCountText.setText("共" + detail.getAllgoods_number() + "件");
        totalPriceText.setText("￥" + detail.getGoods_amount());
        expressPriceText.setText("￥" + detail.getShipping_fee());
        // Shipping mode "1" shows the free-shipping note and strikes the fee through. setFlags
        // replaces all paint flags with strike-through plus anti-alias, while the other branch
        // clears only the strike bit.
        if (Integer.valueOf(detail.getShipping_mode()) == 1) {
            expressDetailText.setText("全场包邮");
            expressPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            expressDetailText.setVisibility(View.GONE);
            expressPriceText.getPaint().setFlags(expressPriceText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        taxText.setText("￥" + detail.getGoods_rate_price());

        // Both strings are parsed as doubles. Example: tax "45" with minimum "50" gives 45 ≤ 50,
        // so the exemption note shows and the tax is struck through; tax "60" hides the note.
        if (Double.valueOf(detail.getGoods_rate_price()) > Double.valueOf(detail.getGoods_tariff_derate_minimum())) {
            taxDetailText.setVisibility(View.GONE);
        } else {
            taxDetailText.setText("关税≤" + detail.getGoods_tariff_derate_minimum() + "免征");
            taxText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        couponText.setText("-￥" + detail.getBonus());
        finalPriceText.setText("￥" + detail.getOrder_amount());

        // An empty goods list leaves the adapter untouched; otherwise the local copy and the
        // adapter are both replaced, then the inserted range 0..size is reported.
        if (detail.getGoods_list().size() > 0) {
            goods.clear();
            goods.addAll(detail.getGoods_list());
            goodsAdapter.clearItems();
            goodsAdapter.addItems(goods);
            goodsAdapter.notifyItemRangeInserted(0, goods.size());
        }
        // The footer is added after the items, and ShowFooterRunnable is posted to run 300 ms
        // later.
        goodsList.addFooterView(footerView);
        new Handler().postDelayed(new ShowFooterRunnable(this), 300);
    }

    /**
     * Called when the payment window has run out. It switches the notice to the closed state, sets
     * the local type to "canceled" and the status text, then redraws the control bar; it sends no
     * request.
     */
    final void markAsCanceled() {
        waitPaymentLayout.setVisibility(View.GONE);
        notificationBrief.setVisibility(View.VISIBLE);
        detail.setType("canceled");
        detail.setStatus("已取消");
        notificationTitle.setText("交易关闭");
        notificationBrief.setText("交易超时");
        statusText.setText("已取消");
        actionHelper.updateControlBar(this, detail.getType(), cancelButton, submitButton, controlBar);
    }
    @Override
    public void onClick(View view) {
        // The clicked button's tag must hold an Integer action type.
        int type = ((int) view.getTag());
        // Needs at least one goods item, since get(0) throws on an empty list. With three items
        // the name is the first title followed by the goods_and_so_on string.
        String goodsName = goods.get(0).getStrTitle();
        if (goods.size()>1){
            goodsName += getString(R.string.goods_and_so_on);
        }

        // The goods name and goods_rate_price fill the slots where MyOrderFragment passes the
        // order description and order tax.
        actionHelper.handleAction(
                this,
                detail.getOrder_id(),
                detail.getOrder_amount(),
                detail.getOrder_sn(),
                goodsName,
                detail.getGoods_rate_price(),
                type,
                new DetailActionCallback(type, getActivity().getString(R.string.order_success_cancel)),
                new DetailActionCallback(type, getActivity().getString(R.string.order_success_delete)),
                new DetailActionCallback(type, getActivity().getString(R.string.order_success_confirm))
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownText is cancelled even if it never started; it is bound in setupList, so it is
        // non-null once onCreate has finished.
        countDownText.cancel();
        actionHelper.release();
    }

    private class DetailLoadCallback implements RequestCallback {

        @Override
        public void onResponse(ApiResponse response) {
            // response.result must be an OrderDetailDO, or the cast throws; the dialog is hidden
            // first.
            hideLoadingDialog();
            detail = ((OrderDetailDO) response.result);
            showDetail();
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Load failures leave detail null and the header invisible, with no message shown.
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

    private class DetailActionCallback implements RequestCallback{

        private String message;
        private int actionType;

        public DetailActionCallback(int actionType, String message) {
            this.message = message;
            this.actionType = actionType;
        }

        @Override
        public void onResponse(ApiResponse response) {
            // Each successful action shows its toast, then changes local state by action type.
            // Cancel and overtime cancel set the type to "canceled", and confirm receipt sets it
            // to "finished".
            hideLoadingDialog();
            ToastUtil.show(message);
            switch (actionType) {
                case OrderHelper.ACTION_CANCEL:
                    detail.setType("canceled");
                    statusText.setText("已取消");
                    notificationLayout.setVisibility(View.GONE);
                    // This result code is what MyOrderFragment.onActivityResult checks before it
                    // reloads its list.
                    setResult(MyOrderFragment.RESULT_CODE_ORDER_CHANGED, null);
                    break;
                case OrderHelper.ACTION_DELETE:
                    setResult(MyOrderFragment.RESULT_CODE_ORDER_CHANGED, null);
                    // Delete closes the panel and returns early, so updateControlBar below is
                    // skipped.
                    PanelManager.getInstance().closeCurrentPanel();
                    return; // 删除成功就关闭界面，不更新详情页
                case OrderHelper.ACTION_CONFIRM_RECEIPT:
                    detail.setType("finished");
                    statusText.setText("已完成");
                    setResult(MyOrderFragment.RESULT_CODE_ORDER_CHANGED, null);
                    break;
                case OrderActionHelper.ACTION_CANCEL_OVERTIME:
                    detail.setType("canceled");
                    statusText.setText("已取消");
                    setResult(MyOrderFragment.RESULT_CODE_ORDER_CHANGED, null);
                    break;
                default:
                    break;
            }
            // Redraws the buttons for the new type after cancel, confirm or overtime cancel.
            actionHelper.updateControlBar(OrderDetailActivity.this, detail.getType(), cancelButton, submitButton, controlBar);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // A server error only hides the dialog; network failures and timeouts also show a
            // toast.
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
            ToastUtil.show("连接失败");
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
            ToastUtil.show("连接超时，请重试");
        }
    }
}
