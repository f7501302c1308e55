/*
 * Tests of the order list tabs and of the order detail, cancel, delete, confirm-receipt, pay and
 * tracking screens. Each test first builds server-side state through the app's own pipeline.
 * `placeOrder` turns a new cart entry into an order, `placePaidOrder` also pays it through
 * `PayService`, and `server.ship` marks a paid order shipped. Only then does a test open a screen.
 * Loads are asynchronous, so assertions wait with `until` on visible text, row counts or server
 * records. Checks cover both the UI and the order stored in `server.data`.
 */
package com.brasabex.bishe.myinfo.order;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.common.adapter.CategoryPagerAdapter;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.order.data.OrderCreateDO;
import com.brasabex.paystub.PayService;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * Key of this user's entries in the server's `carts` map; orders are built from what is stored
     * under it.
     */
    private static final String PHONE = "13800000000";

    private ShopServer server;
    /**
     * Source of unique cart `rec_id`s within one test; JUnit makes a new instance per test, so it
     * restarts at 1 each time.
     */
    private int nextRecId = 1;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn();
    }

    /** An order made through the app's request pipeline from a new cart entry. */
    private OrderCreateDO placeOrder(String goodsId, String productId) {
        // The user's cart array may not exist yet in fresh data, so it is created on first use.
        JSONObject carts = server.data.getJSONObject("carts");
        if (!carts.containsKey(PHONE)) {
            carts.put(PHONE, new JSONArray());
        }
        // `true` makes the fastjson object keep keys in insertion order.
        JSONObject entry = new JSONObject(true);
        String recId = String.valueOf(nextRecId++);
        entry.put("rec_id", recId);
        entry.put("goods_id", goodsId);
        entry.put("product_id", productId);
        entry.put("number", 1);
        // The entry is marked selected, with one unit, so ordering by its `rec_id` picks it up.
        entry.put("is_selected", "1");
        entry.put("oneStep", false);
        carts.getJSONArray(PHONE).add(entry);
        // One-element array so the anonymous listener can hand back the result from inside its
        // callback.
        final OrderCreateDO[] created = new OrderCreateDO[1];
        Map<String, String> params = new HashMap<>();
        // The order is made from exactly this one cart entry and address id "1".
        params.put("recids", recId);
        params.put("addressid", "1");
        RequestInvoker.invoke(new HaiRequest(new NoOpResponseListener() {
            @Override
            public void onResponse(ApiResponse response) {
                created[0] = (OrderCreateDO) response.result;
            }
        }).addParams(params).setApiInfo(HaiRequestApiInfo.ORDER_CREATE));
        // The request answers asynchronously; returning before the listener has run would return
        // null.
        until(() -> created[0] != null);
        return created[0];
    }

    private OrderCreateDO placePaidOrder(String goodsId, String productId) {
        OrderCreateDO order = placeOrder(goodsId, productId);
        // This has to come before `pay`: it makes only the next payment report as paid, and
        // `CheckoutTest` shows payments report unpaid without it.
        PayService.answerNextPaymentPaid();
        final boolean[] answered = {false};
        // The notify URL is built on `HaiApplication.baseUrl`, and the callback receives whether
        // the payment counted as paid.
        PayService.pay(com.brasabex.bishe.activity.HaiApplication.baseUrl + "/?fenlicore_c=Pay&fenlicore_a=notify&m=Api",
                order.getOrder_sn(), order.getOrder_amount(), paid -> answered[0] = paid);
        // Waits until the callback reports the payment as paid, so the order's paid state is in
        // place before the caller ships it or opens a screen.
        until(() -> answered[0]);
        return order;
    }

    /** The orders screen, with the pull-to-refresh timings (which need a running clock) off. */
    private MyOrderActivity openOrders(String openPage) {
        // Only `create` runs here, so that the lifecycle callback can be registered before any
        // fragment view exists; the remaining steps follow at the end of this method.
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("open_page", openPage)).create();
        // `false` means only fragments directly in this activity are observed, not nested child
        // fragments.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        // Each order fragment's pull-to-refresh frame is switched to instant as
                        // soon as its view is created, before it can start timed animations.
                        TestSupport.instant(v.findViewById(R.id.ptr_my_all_order_material_style_ptr_frame));
                    }
                }, false);
        // Runs the remaining lifecycle, so the `open_page` extra has selected the tab by the time
        // the activity is returned.
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static MyOrderFragment tab(MyOrderActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_my_order_view_pager);
        // Gets the tab's fragment by asking the pager's adapter for the item at that index.
        return (MyOrderFragment) ((CategoryPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static int rows(MyOrderFragment fragment) {
        TRecyclerView list = fragment.getView().findViewById(R.id.rv_my_all_order_list);
        // The adapter's count includes footer views, so they are subtracted to leave only order
        // rows.
        return list.getAdapter().getItemCount() - list.getFooterViewsCount();
    }

    private static OrderDetailActivity detail(String orderId) {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId)).setup().get();
        // An empty status label means the detail hasn't loaded yet; any text there marks the end
        // of loading.
        until(() -> text(activity, R.id.tv_order_detail_status_value).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Linear search of the stored orders by id; returns null once an order has been deleted, which
     * the delete step waits for.
     */
    private JSONObject serverOrder(String orderId) {
        for (Object o : server.data.getJSONArray("orders")) {
            if (((JSONObject) o).getString("orderid").equals(orderId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Three orders are set up: one unpaid (301), one paid and shipped (202), and one paid but not
     * shipped (101).
     */
    @Test
    public void tabsListTheOrdersByStateAndOpenPageSelectsOne() {
        placeOrder("301", "30101");
        OrderCreateDO shipped = placePaidOrder("202", "20201");
        server.ship(shipped.getOrder_sn(), "顺丰速运", "SF100");
        placePaidOrder("101", "10101");
        MyOrderActivity activity = openOrders("notship");
        ViewPager pager = activity.findViewById(R.id.vp_my_order_view_pager);
        // `notship` selects tab 2, which lists only the paid, unshipped order; tab 1 has the
        // unpaid one, tab 3 the shipped one, and tab 0 all three.
        assertEquals(2, pager.getCurrentItem());
        // A fragment's view exists only once the pager has created it, so each wait checks that
        // before counting rows.
        until(() -> tab(activity, 2).getView() != null && rows(tab(activity, 2)) == 1);
        until(() -> tab(activity, 1).getView() != null && rows(tab(activity, 1)) == 1);
        until(() -> tab(activity, 3).getView() != null && rows(tab(activity, 3)) == 1);
        // Tab 0 may not have a view yet, so the pager is moved to it before its rows are counted.
        pager.setCurrentItem(0);
        until(() -> tab(activity, 0).getView() != null && rows(tab(activity, 0)) == 3);
    }

    @Test
    public void aDetailWithoutAnOrderIdShowsNoLoading() {
        // With no order id the detail screen loads nothing, so its loading dialog must end up not
        // showing.
        Robolectric.buildActivity(OrderDetailActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyTabShowsItsBlankView() {
        // With no orders stored, tab 1 shows its blank layout instead of rows.
        MyOrderActivity activity = openOrders("notpay");
        until(() -> tab(activity, 1).getView() != null
                && tab(activity, 1).getView().findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsStateCountdownReceiverAndTheAllowedActions() {
        OrderCreateDO order = placeOrder("301", "30101");
        OrderDetailActivity activity = detail(order.getOrderid());
        assertEquals("待付款", text(activity, R.id.tv_order_detail_status_value));
        // The unpaid countdown may read 29 or 30 minutes, depending on how many seconds have
        // passed since the order was created.
        assertTrue(text(activity, R.id.tv_order_detail_head_noti_brief_count_down).matches("剩(29|30)分\\d\\d秒自动关闭"));
        assertEquals(order.getOrder_sn(), text(activity, R.id.tv_order_detail_status_order_code_vaule));
        TRecyclerView list = activity.findViewById(R.id.rv_order_detail_good_list_view);
        // The price row sits at the end of the list and exists only once it is bound, so the list
        // is scrolled there before waiting for it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> activity.findViewById(R.id.tv_order_detail_payment_final_price_value) != null);
        // The same total `CheckoutTest` shows for goods 301: 680.00 goods plus 20.00 freight plus
        // 80.92 tariff equals 780.92.
        assertEquals("￥780.92", text(activity, R.id.tv_order_detail_payment_final_price_value));
        assertEquals("取消订单", text(activity, R.id.tv_order_detail_control_bar_btn_grey));
        assertEquals("立即付款", text(activity, R.id.tv_order_detail_control_bar_btn_submit));
    }

    @Test
    public void cancelThenDeleteAndConfirmReceiptChangeTheServer() {
        OrderCreateDO order = placeOrder("301", "30101");
        OrderDetailActivity activity = detail(order.getOrderid());
        // On an unpaid order the grey button cancels; the server marks the order `canceled`, the
        // screen reloads, and the same button becomes delete.
        activity.findViewById(R.id.tv_order_detail_control_bar_btn_grey).performClick();
        until(() -> "canceled".equals(serverOrder(order.getOrderid()).getString("status")));
        until(() -> "删除订单".equals(text(activity, R.id.tv_order_detail_control_bar_btn_grey)));
        assertEquals("已取消", text(activity, R.id.tv_order_detail_status_value));
        // Delete removes the order from the server and then closes the detail screen.
        activity.findViewById(R.id.tv_order_detail_control_bar_btn_grey).performClick();
        until(() -> serverOrder(order.getOrderid()) == null);
        until(activity::isFinishing);

        // A paid and shipped order offers confirm-receipt on the main button, which sets the
        // server status to `finished`.
        OrderCreateDO shipped = placePaidOrder("202", "20201");
        server.ship(shipped.getOrder_sn(), "顺丰速运", "SF200");
        OrderDetailActivity received = detail(shipped.getOrderid());
        assertEquals("确认收货", text(received, R.id.tv_order_detail_control_bar_btn_submit));
        received.findViewById(R.id.tv_order_detail_control_bar_btn_submit).performClick();
        until(() -> "finished".equals(serverOrder(shipped.getOrderid()).getString("status")));
        until(() -> "已完成".equals(text(received, R.id.tv_order_detail_status_value)));
    }

    @Test
    public void payOpensThePaymentScreenForTheOrder() {
        OrderCreateDO order = placeOrder("301", "30101");
        OrderDetailActivity activity = detail(order.getOrderid());
        // Pay opens `OrderPayActivity` with the order id, the order number and the total, each
        // under its own extra key.
        activity.findViewById(R.id.tv_order_detail_control_bar_btn_submit).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.order.OrderPayActivity", pay.getComponent().getClassName());
        assertEquals(order.getOrderid(), pay.getStringExtra("ORTER_ID_KEY"));
        assertEquals(order.getOrder_sn(), pay.getStringExtra("orter_code_key"));
        assertEquals("780.92", pay.getStringExtra("total_price"));
    }

    @Test
    public void trackShowsTheProgressRows() {
        OrderCreateDO order = placePaidOrder("202", "20201");
        server.ship(order.getOrder_sn(), "顺丰速运", "SF300");
        OrderDetailActivity activity = detail(order.getOrderid());
        // On a shipped order the grey button opens tracking; that intent is then used to build the
        // tracking screen itself.
        activity.findViewById(R.id.tv_order_detail_control_bar_btn_grey).performClick();
        Intent trackIntent = shadowOf(activity).getNextStartedActivity();
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, trackIntent).setup().get();
        TRecyclerView rows = track.findViewById(R.id.rv_order_track_list);
        // The tracking list fills asynchronously with three progress rows for this shipment.
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("顺丰速运 运单号：SF300", text(track, R.id.tv_order_track_shipping));
        // The row at position 0 names the carrier and waybill number passed to `server.ship`.
        TextView first = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_order_track_item_detail);
        assertEquals("卖家已发货，顺丰速运 SF300", first.getText().toString());
    }
}
