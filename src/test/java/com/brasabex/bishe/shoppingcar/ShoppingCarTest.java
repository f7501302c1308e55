/*
 * Robolectric tests for the cart screen, driven by a ShopServer fixture whose carts object maps a
 * phone number to a JSON array of entries. put appends entries under PHONE before the activity is
 * built. start builds the activity in steps so the pull-to-refresh layout can be made instant
 * between create and start, and open then waits until the main list layout holds one TRecyclerView
 * per group and refreshing has stopped. Each group list has a header at position 0, goods rows
 * from position 1 and a footer as its last adapter item, which row and footerText rely on. After a
 * UI action, tests poll the fixture's cart array and the footer text with until.
 */
package com.brasabex.bishe.shoppingcar;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {

    /**
     * Key of the cart array in the fixture's carts object; every entry that put adds goes under
     * it.
     */
    private static final String PHONE = "13800000000";

    private ShopServer server;
    /**
     * Kept so a test can pause and resume the same activity after logging in.
     */
    private ActivityController<ShoppingCarActivity> controller;
    private ShoppingCarActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Returns the live cart array for PHONE, creating an empty one on first use, so put and the
     * polling checks share the array the server edits.
     */
    private JSONArray cart() {
        JSONObject carts = server.data.getJSONObject("carts");
        if (!carts.containsKey(PHONE)) {
            carts.put(PHONE, new JSONArray());
        }
        return carts.getJSONArray(PHONE);
    }

    private void put(String recId, String goodsId, String productId, int number) {
        // The true argument keeps keys in insertion order. Each entry starts selected with oneStep
        // false, and tests change is_selected afterwards where needed.
        JSONObject entry = new JSONObject(true);
        entry.put("rec_id", recId);
        entry.put("goods_id", goodsId);
        entry.put("product_id", productId);
        entry.put("number", number);
        entry.put("is_selected", "1");
        entry.put("oneStep", false);
        cart().add(entry);
    }

    /**
     * The cart screen, with the pull-to-refresh timings (which need a running clock) off.
     */
    private PtrMaterialFrameLayout start() {
        // Only create runs here, so TestSupport.instant can be applied to the pull-to-refresh
        // layout before start, resume and visible run.
        controller = Robolectric.buildActivity(ShoppingCarActivity.class).create();
        PtrMaterialFrameLayout ptr = controller.get().findViewById(R.id.ptr_shopping_car_material_style_ptr_frame);
        TestSupport.instant(ptr);
        activity = controller.start().postCreate(null).resume().visible().get();
        return ptr;
    }

    private ShoppingCarActivity open(int groups) {
        PtrMaterialFrameLayout ptr = start();
        LinearLayout lists = activity.findViewById(R.id.ll_shopping_car_main_list_layout);
        // The group count alone is not enough, because a refresh may still be running, so both
        // conditions are polled together.
        until(() -> lists.getChildCount() == groups && !ptr.isRefreshing());
        return activity;
    }

    private TRecyclerView group(int index) {
        return (TRecyclerView) ((LinearLayout) activity.findViewById(R.id.ll_shopping_car_main_list_layout)).getChildAt(index);
    }

    private View row(int group, int row) {
        // Offset by one because position 0 of each group list is the header.
        return group(group).getLayoutManager().findViewByPosition(row + 1);
    }

    private String footerText(int group, int id) {
        TRecyclerView list = group(group);
        // The footer is always the last adapter position of the group list.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) footer.findViewById(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheGoodsOfEachWarehouseWithTheirTotals() {
        // Three entries fall into two groups; the first group holds goods 301 and 102.
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        put("2", "102", "10203", 1);
        put("3", "201", "20101", 1);
        open(2);
        TextView title = row(0, 0).findViewById(R.id.tv_shopping_car_good_title);
        assertEquals("玫瑰淡香水", title.getText().toString());
        // 680 + 1899, and its tax of 11.9% (over 50, so charged)
        assertEquals("￥2885.90", footerText(0, R.id.tv_shopping_car_list_good_total_cost));
        // The clearing button counts the selected entries of its own group.
        assertEquals("结算(2)", footerText(0, R.id.tv_shopping_car_clearing_btn));
        assertEquals("￥9847.20", footerText(1, R.id.tv_shopping_car_list_good_total_cost));
    }

    @Test
    public void afterLoggingInFromTheExpiredSessionDialogTheCartLoadsOnReturn() {
        // No logIn before start, so loading meets the expired-session dialog; after logging in, a
        // pause and resume of the same controller must load the cart into one group.
        put("1", "301", "30101", 1);
        PtrMaterialFrameLayout ptr = start();
        until(() -> ShadowDialog.getLatestDialog() != null);
        TestSupport.logIn();
        controller.pause().resume();
        LinearLayout lists = activity.findViewById(R.id.ll_shopping_car_main_list_layout);
        until(() -> lists.getChildCount() == 1 && !ptr.isRefreshing());
    }

    @Test
    public void anEmptyCartShowsTheBlankView() {
        TestSupport.logIn();
        PtrMaterialFrameLayout ptr = start();
        // Waits until the showList request has reached the server and refreshing has ended, then
        // idles the main looper before checking the blank view.
        until(() -> server.seen("cart", "showList").size() > 0 && !ptr.isRefreshing());
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bl_shopping_car_blank_layout).getVisibility());
        assertEquals("购物车还是空的，快去逛逛吧",
                ((TextView) activity.findViewById(R.id.bl_shopping_car_blank_layout)).getText().toString());
    }

    @Test
    public void selectingOneOrAllChangesTheTotals() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        put("2", "102", "10203", 1);
        open(1);
        // Unselecting the first row must reach the server, setting is_selected to "0", and then
        // drop that row from the footer total.
        row(0, 0).findViewById(R.id.iv_shopping_car_good_check_box).performClick();
        until(() -> "0".equals(cart().getJSONObject(0).getString("is_selected")));
        until(() -> footerText(0, R.id.tv_shopping_car_list_good_total_cost).equals("￥2124.98"));

        TRecyclerView list = group(0);
        // The header check box at position 0 selects every row in the group, restoring both
        // entries and the total seen in the first test.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_shopping_car_list_header_check_box).performClick();
        until(() -> "1".equals(cart().getJSONObject(0).getString("is_selected"))
                && "1".equals(cart().getJSONObject(1).getString("is_selected")));
        until(() -> footerText(0, R.id.tv_shopping_car_list_good_total_cost).equals("￥2885.90"));
    }

    @Test
    public void editingACountSendsItAndTheTotalsFollowThatRow() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        put("2", "302", "30201", 1);
        // The second entry starts unselected, and the stock of goods 302's first product is raised
        // to 5, leaving room for the increment below.
        cart().getJSONObject(1).put("is_selected", "0");
        for (Object goods : server.data.getJSONArray("goods")) {
            if ("302".equals(((JSONObject) goods).getString("goodsId"))) {
                ((JSONObject) goods).getJSONArray("products").getJSONObject(0).put("stock", 5);
            }
        }
        open(1);
        // The edit button is in the group header; idling lets the rows switch to edit mode before
        // their plus buttons are clicked.
        group(0).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_shopping_car_edit_btn).performClick();
        idle();
        // the unselected row first, then the selected one: each reply is judged on its own row
        row(0, 1).findViewById(R.id.tv_item_number_plus).performClick();
        until(() -> cart().getJSONObject(1).getIntValue("number") == 2);
        row(0, 0).findViewById(R.id.tv_item_number_plus).performClick();
        until(() -> cart().getJSONObject(0).getIntValue("number") == 2);
        // The total must follow only the selected first row at count 2, not the unselected row
        // that was incremented as well.
        until(() -> footerText(0, R.id.tv_shopping_car_list_good_total_cost).equals("￥1521.84"));
        assertEquals("x2", ((TextView) row(0, 0).findViewById(R.id.tv_shopping_car_good_num)).getText().toString());
    }

    @Test
    public void deletingGoodsAsksFirstAndTheLastOneLeavesTheBlankView() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        put("2", "301", "30102", 1);
        open(1);
        group(0).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_shopping_car_edit_btn).performClick();
        idle();
        // Deletes both entries one at a time through the confirm dialog; left is the cart size
        // expected after each deletion, copied to a local so the lambda can capture it.
        for (int left = 1; left >= 0; left--) {
            row(0, 0).findViewById(R.id.iv_shopping_car_delete_btn).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.tv_confirm_dialog_confirm).performClick();
            int expected = left;
            until(() -> cart().size() == expected);
            idle();
        }
        // After the last deletion, both the toast and the blank view are checked.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bl_shopping_car_blank_layout).getVisibility());
    }

    @Test
    public void checkoutOpensTheOrderConfirmationWithTheSelectedEntries() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        put("2", "302", "30201", 1);
        put("3", "202", "20201", 1);
        cart().getJSONObject(2).put("is_selected", "0");
        open(2);
        // Position 3 is the first group's footer, after the header and two rows; entry 3 is
        // unselected, so only rec ids 1 and 2 are sent, joined by a comma.
        group(0).getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_shopping_car_clearing_btn).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.order.OrderConfirmationActivity", confirm.getComponent().getClassName());
        assertEquals("1,2", confirm.getStringExtra("order_confirm_rec_id"));
    }

    @Test
    public void checkoutRightAfterUnselectingEveryGoodOpensNothing() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        open(1);
        row(0, 0).findViewById(R.id.iv_shopping_car_good_check_box).performClick();
        // Checkout is clicked straight after unselecting, without waiting for the server's reply;
        // position 2 is the footer of a one-row group, and no activity may start.
        group(0).getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_shopping_car_clearing_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPriceUpdateTakesAFloatCountAsItsWholeNumber() {
        // Runs without an activity: the TextView is built on the Robolectric application and only
        // its text is compared after the static helper runs.
        TextView price = new TextView(RuntimeEnvironment.getApplication());
        price.setText("￥10.00");
        CheckStateHelper.updatePrice(price, "2.5", 2f, true, false, "￥", "");
        assertEquals("￥15.00", price.getText().toString());
    }

    @Test
    public void moreThan1000InSeveralPiecesHidesCheckout() {
        TestSupport.logIn();
        // Two pieces of one product must go over the limit, so a toast appears on load and the
        // footer's clearing button is gone.
        put("1", "301", "30102", 2);
        open(1);
        assertEquals("根据海关规定，单笔订单金额不能超过1000元（单件商品除外）", ShadowToast.getTextOfLatestToast());
        TRecyclerView list = group(0);
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, footer.findViewById(R.id.tv_shopping_car_clearing_btn).getVisibility());
    }

    @Test
    public void aRowOpensItsGoodsDetail() {
        TestSupport.logIn();
        put("1", "301", "30101", 1);
        open(1);
        // A click on the row itself, not a child view, must open the detail with the goods id and
        // the shopping_car_to_good_detail_flag extra set to true.
        row(0, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("301", detail.getStringExtra("detail_goods_id"));
        assertTrue(detail.getBooleanExtra("shopping_car_to_good_detail_flag", false));
    }
}
