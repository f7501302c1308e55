/*
 * Shows one tab of the order list, filtered by a type string stored in the fragment arguments.
 * onAttach creates the RecyclerViewBuilder loader and adapter, then gives the loader the request
 * (type, page 1, 20 per page); onViewCreated wires views, page handler and listeners into that
 * loader. onResume and each change to visible call refreshList, which scrolls to the top and posts
 * a RefreshRunnable. Tapping an item opens the detail panel with a request code, and a matching
 * result reloads the list. Row action buttons go through OrderActionHelper, whose callbacks show a
 * toast, refresh after cancel, delete or confirm, and hide the host's loading dialog.
 */
package com.brasabex.bishe.myinfo.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.data.MyOrderItemDO;
import com.brasabex.bishe.myinfo.order.adapter.MyOrderAdapter;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.BlankLayout;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class MyOrderFragment extends BaseFragment {
    private TRecyclerView recyclerView;
    /**
     * Created in onAttach and set to null in onDestroy; onResume and onPause dereference it
     * without a check, so they rely on it existing in between.
     */
    RecyclerViewBuilder<MyOrderItemDO> dataLoader;
    MyOrderAdapter adapter;
    PtrMaterialFrameLayout refreshLayout;
    /**
     * Set true by refreshList just before a refresh is posted; nothing in this file resets it.
     */
    boolean scrollPending = false;

    /**
     * Sent to the server as the "type" request parameter; MyOrderActivity also matches its
     * open-page extra against these strings, so a changed value affects both.
     */
    public static final  String TYPE_ALL = "all";                   //全部
    public static final  String TYPE_NOT_PAY = "notpay";            //未付款
    public static final  String TYPE_NOT_SHIP = "notship";            //待发货
    public static final  String TYPE_NOT_RECEIVE = "notreceive";    //待收货
    private static final String TAG = MyOrderFragment.class.getSimpleName();
    private BlankLayout blankLayout;
    /**
     * Both are 1. openOrderDetail starts the detail panel with the request code, and
     * OrderDetailActivity sets the result code after a cancel, delete, confirm or overtime cancel.
     */
    public static final int REQUEST_CODE_ORDER_CHANGED = 1;
    public static final int RESULT_CODE_ORDER_CHANGED = 1;
    private View rootView;
    private Activity activity;
    private String orderType;

    /**
     * 创建新的实例
     */
    public static MyOrderFragment newInstance(String type){
        // The type is stored under "type", the same key loadOrders reads back; arguments are
        // restored by Android when the fragment is recreated.
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Order matters: initLoaders must create the loader before loadOrders gives it a request,
        // and onAttach runs before onCreateView, so the loader exists by the time initViews wires
        // it.
        this.activity = activity;
        initLoaders();
        loadOrders();
        super.onAttach(activity);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_order_tab_fragment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews looks everything up in rootView, so it runs only when onCreateView has
        // inflated it.
        if (rootView != null) {
            initViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is resumed before the refresh is posted; refreshList does nothing if the
        // views are not bound yet.
        dataLoader.resume();
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        dataLoader.pause();
    }

    private void initViews() {
        blankLayout = (BlankLayout) rootView.findViewById(R.id.blank_layout);
        recyclerView = (TRecyclerView) rootView.findViewById(R.id.rv_my_all_order_list);
        // One span with vertical orientation gives a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout = (PtrMaterialFrameLayout) rootView.findViewById(R.id.ptr_my_all_order_material_style_ptr_frame);
        // A new page handler is created each time views are created and handed to the loader in
        // the builder chain below.
        ListPageHandler pageHandler = new ListPageHandler();
        dataLoader.setLoadCallback(new MyOrderLoadListener(this));
        // Joins the adapter from initLoaders with the views found above; build is called last,
        // after every part is set.
        dataLoader.setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setLayoutManager(layoutManager)
                .setRefreshLayout(refreshLayout)
                .setPageHandler(pageHandler).build();
        recyclerView.setOnItemClickListener(new MyOrderItemClickListener(this));
    }

    private void reserved() {

    }

    /**
     * Package-private, so other classes in this package can switch between the list and the empty
     * state. INVISIBLE keeps the hidden view's layout space.
     */
    final void showList() {
        blankLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    final void showBlank() {
        blankLayout.setBlankText(R.string.my_order_list_blank);
        blankLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void initLoaders() {
        //准备数据加载器
        dataLoader = new RecyclerViewBuilder<>(getActivity());
        // ActionClickHandler receives the row button clicks passed through by the adapter.
        adapter = new MyOrderAdapter(getActivity(),new ActionClickHandler());
    }

    private void loadOrders() {
        Bundle bundle = getArguments();
        // Without arguments no request is set and orderType stays null, which then shows as "null"
        // in the visibility log.
        if (null!=bundle){
            orderType = bundle.getString("type");
            //准备请求参数
            Map<String, String> params = new HashMap<>();
            params.put("type", orderType);
            // Only the first page is given here; the request is stored on the loader and is not
            // sent by this method.
            params.put("page", "1"); //设定页码从1开始
            params.put("pagesize","20");
            //调用数据加载器
            dataLoader.setRequest(HaiRequestApiInfo.MY_ORDER, params);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Both views are null before onViewCreated, so a refresh asked for earlier (for example, a
        // visibility change before the view exists) is dropped.
        if (null!=refreshLayout && null!=recyclerView){
            scrollPending = true;
            // Scrolls to the top first; post queues the refresh on the view's message queue, so it
            // runs after the current pass rather than inside it.
            recyclerView.scrollToPosition(0);
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so closing the detail page without setResult (a plain back press)
        // does not reload the list.
        if (requestCode == REQUEST_CODE_ORDER_CHANGED && resultCode == RESULT_CODE_ORDER_CHANGED) {
            refreshList();
        }
    }

    /**
     * 打开订单详情页
     */
    public void openOrderDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(OrderDetailActivity.EXTRA_ORDER_ID, orderId);
        // 26 is the value OrderDetailActivity.getPanelID returns; the order id goes under that
        // activity's extra key, and the request code is the one onActivityResult checks.
        PanelManager.getInstance().openPanel(activity, 26, bundle, REQUEST_CODE_ORDER_CHANGED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loader reference once the fragment is destroyed.
        if (null != dataLoader) {
            dataLoader = null;
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // The order type is logged so the four tab instances can be told apart.
        Logger.log(TAG, this.getClass().getSimpleName()+"-"+orderType+"-onVisibleChanged:" + isVisible);
        if (isVisible) {
            refreshList(); //每次显示时，都刷新一次列表
        }
    }

    /**
     * 按钮点击事件监听器
     */
    public interface OrderButtonClickListener {
        void onButtonClick(View view, MyOrderItemDO itemDO);
    }

    /**
     * 操作点击动作
     */
    private class ActionClickHandler implements OrderButtonClickListener {
        @Override
        public void onButtonClick(View view, MyOrderItemDO itemDO) {
            OrderActionHelper actionHelper = new OrderActionHelper(activity);
            // The clicked view's tag must hold an Integer action type; a missing tag fails when it
            // is unboxed.
            int actionType = (int) view.getTag();
            // The order id, total price, order number, description and tax are passed to the
            // helper, with one callback for each success message. All three callbacks carry the
            // same actionType, so the refresh decision depends on the action type and not on which
            // callback the helper uses.
            actionHelper.handleAction(activity,
                    itemDO.getOrder_id(),
                    itemDO.getTotalPrice(),
                    itemDO.getOrderSn(),
                    itemDO.getOrderDescription(),
                    itemDO.getOrderTax(),
                    actionType,
                    new OrderActionCallback(actionType, activity.getString(R.string.order_success_cancel)),
                    new OrderActionCallback(actionType, activity.getString(R.string.order_success_delete)),
                    new OrderActionCallback(actionType, activity.getString(R.string.order_success_confirm))
            );
        }
    }

    /**
     * 订单操作的响应
     *
     */
    private class OrderActionCallback implements RequestCallback {

        private int actionType;
        private String successMessage;

        public OrderActionCallback(int actionType, String successMessage) {
            this.actionType = actionType;
            this.successMessage = successMessage;
        }

        @Override
        public void onResponse(@Nullable ApiResponse response) {
            // The response may be null and is not read; success is shown as a toast with the
            // message chosen when the callback was built.
            ToastUtil.show(successMessage);
            // Only cancel, confirm receipt and delete change the list, so only they trigger a
            // refresh; other action types just show the toast.
            switch (actionType) {
                case OrderHelper.ACTION_CANCEL:
                case OrderHelper.ACTION_CONFIRM_RECEIPT:
                case OrderHelper.ACTION_DELETE:
                    refreshList();
                    break;
                default:
                    break;
            }
            // The loading dialog is hidden on every outcome, and only when the host is a
            // TitleBaseActivity.
            if (activity instanceof TitleBaseActivity) {
                ((TitleBaseActivity) activity).hideLoadingDialog();
            }

        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // A server error only hides the dialog and shows no message, unlike a network failure
            // or timeout.
            if (activity instanceof TitleBaseActivity) {
                ((TitleBaseActivity) activity).hideLoadingDialog();
            }
        }

        @Override
        public void onNetworkError() {
            if (activity instanceof TitleBaseActivity) {
                ((TitleBaseActivity) activity).hideLoadingDialog();
            }
            ToastUtil.show("网络请求失败");
        }

        @Override
        public void onTimeout() {
            if (activity instanceof TitleBaseActivity) {
                ((TitleBaseActivity) activity).hideLoadingDialog();
            }
            ToastUtil.show("网络请求超时");
        }
    }
}
