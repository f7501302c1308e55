/*
 * Tests the list panels under myinfo: coupons, collections, liked brands and messages, all backed
 * by the test server with the seeded user logged in. Each list screen is built step by step so its
 * pull-to-refresh view can be handed to TestSupport.instant before the lifecycle goes on. The
 * helpers then measure and lay out the RecyclerView so rows exist to read, click or long-press.
 * Row counts leave out footer views. Deletes are checked twice: once in the server's JSON data and
 * once in what the list shows afterwards.
 */
package com.brasabex.bishe.myinfo;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.common.adapter.CategoryPagerAdapter;
import com.brasabex.bishe.myinfo.coupon.MyCouponActivity;
import com.brasabex.bishe.myinfo.like.MyLikeActivity;
import com.brasabex.bishe.myinfo.message.MyMessageActivity;
import com.brasabex.bishe.myinfo.mycollection.MyCollectionActivity;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    private static final String PHONE = "13800000000";

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn();
    }

    /**
     * The controller stops after create so the ptr_my_list view is passed to TestSupport.instant
     * before start and resume run. Only then is the rest of the lifecycle completed.
     */
    private static <A extends Activity> A open(Class<A> type) {
        ActivityController<A> controller = Robolectric.buildActivity(type).create();
        TestSupport.instant(controller.get().findViewById(R.id.ptr_my_list));
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static TRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_my_list);
    }

    /**
     * Forces a 480 by 800 exact measure and layout, so the adapter has bound a view holder for the
     * position. Without that, findViewHolderForAdapterPosition could return null and the call on
     * it would throw.
     */
    private static View row(TRecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Adapter count minus footers, so a list with one item and a footer reports 1.
     */
    private static int rows(TRecyclerView list) {
        return list.getAdapter().getItemCount() - list.getFooterViewsCount();
    }

    /** Long-presses the row and confirms the dialog that asks. */
    private static void deleteRow(TRecyclerView list, int index) {
        row(list, index).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void couponTabsListEachStateAndTheirCounts() {
        // Fragments of the coupon pager create their views later. A lifecycle callback, registered
        // before start and not recursive, passes each fragment's pull-to-refresh frame to
        // TestSupport.instant as soon as that view exists.
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        TestSupport.instant(v.findViewById(R.id.ptr_my_coupon_list_material_style_ptr_frame));
                    }
                }, false);
        MyCouponActivity activity = controller.start().postCreate(null).resume().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tl_coupon_tabs);
        // The tab titles carry counts loaded from the server, so the test waits for the first
        // title before reading the other two.
        until(() -> "未使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已使用(1)", tabs.getTabAt(1).getText());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText());

        ViewPager pager = activity.findViewById(R.id.vp_coupon_view_pager);
        // Both fragments are taken from the pager's adapter by index: 1 is the used tab and 0 the
        // unused tab.
        Fragment used = ((CategoryPagerAdapter) pager.getAdapter()).getItem(1);
        until(() -> used.getView() != null && rows(used.getView().findViewById(R.id.rv_my_coupon_main_list)) == 1);
        View coupon = row(used.getView().findViewById(R.id.rv_my_coupon_main_list), 0);
        assertEquals("20", text(coupon, R.id.tv_coupon_value));
        assertEquals("无使用门槛", text(coupon, R.id.tv_coupon_condition));
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.iv_coupon_status).getVisibility());
        Fragment available = ((CategoryPagerAdapter) pager.getAdapter()).getItem(0);
        // as the screen lays it out, the condition stays clear of the validity below it
        TRecyclerView availableList = available.getView().findViewById(R.id.rv_my_coupon_main_list);
        // Reads the holder without calling row(), so the positions are those of the screen's own
        // layout and not of the forced 480 by 800 one.
        View shown = availableList.findViewHolderForAdapterPosition(0).itemView;
        TextView condition = shown.findViewById(R.id.tv_coupon_condition);
        TextView validity = shown.findViewById(R.id.tv_coupon_expiry_date_value);
        assertTrue(condition.getBottom() <= validity.getTop());
        View first = row(availableList, 0);
        assertEquals("满 500 减 50", text(first, R.id.tv_coupon_condition));
        assertEquals(View.GONE, first.findViewById(R.id.iv_coupon_status).getVisibility());
    }

    @Test
    public void collectedGoodsOpenTheirDetailAndALongPressRemovesThem() {
        // The list is an ArrayList rather than the fixed-size list from Arrays.asList, so it can
        // shrink when the server removes the entry on delete.
        server.data.getJSONObject("collections").put(PHONE, new JSONArray(new ArrayList<>(Arrays.asList("101"))));
        MyCollectionActivity activity = open(MyCollectionActivity.class);
        // The wait on the row count also lets the load finish before the first row is read.
        until(() -> rows(list(activity)) == 1);
        assertEquals("托特手袋", text(row(list(activity), 0), R.id.tv_my_collection_good_title));
        row(list(activity), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.gooddetail.GoodDetailActivity", detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("detail_goods_id"));

        deleteRow(list(activity), 0);
        // Checks the server first, then that the empty list switches the blank layout on.
        until(() -> server.data.getJSONObject("collections").getJSONArray(PHONE).isEmpty());
        until(() -> activity.findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecycledCollectionRowShowsItsOwnItemsCheckState() {
        server.data.getJSONObject("collections").put(PHONE, new JSONArray(new ArrayList<>(Arrays.asList("101", "102"))));
        MyCollectionActivity activity = open(MyCollectionActivity.class);
        until(() -> rows(list(activity)) == 2);
        // The same holder is bound to position 1 and then back to position 0. After the click on
        // row 0, position 1 must show the unselected drawable and position 0 the selected one, so
        // the check state follows the item and not the reused view.
        RecyclerView.ViewHolder holder = list(activity).getChildViewHolder(row(list(activity), 0));
        ImageView check = holder.itemView.findViewById(R.id.iv_my_collection_check_box);
        check.performClick();
        list(activity).getAdapter().onBindViewHolder(holder, 1);
        assertEquals(R.drawable.common_select_nor, shadowOf(check.getDrawable()).getCreatedFromResId());
        list(activity).getAdapter().onBindViewHolder(holder, 0);
        assertEquals(R.drawable.common_select_pre, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likedBrandsOpenTheBrandAndALongPressUnlikesIt() {
        server.data.getJSONObject("likes").put(PHONE, new JSONArray(new ArrayList<>(Arrays.asList("1", "2"))));
        MyLikeActivity activity = open(MyLikeActivity.class);
        until(() -> rows(list(activity)) == 2);
        assertEquals("Aurelia", text(row(list(activity), 0), R.id.tv_my_like_list_item_brand));
        row(list(activity), 0).performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.category.list.BrandListActivity", brand.getComponent().getClassName());

        deleteRow(list(activity), 0);
        // After row 0, brand 1, is unliked, only 2 must be left in the server's list, and the
        // shown list must drop to one row.
        until(() -> server.data.getJSONObject("likes").getJSONArray(PHONE).equals(Arrays.asList("2")));
        until(() -> rows(list(activity)) == 1);
    }

    @Test
    public void messagesShowTheirDetailAndALongPressDeletesOne() {
        MyMessageActivity activity = open(MyMessageActivity.class);
        until(() -> rows(list(activity)) == 2);
        View first = row(list(activity), 0);
        assertEquals("欢迎光临", text(first, R.id.tv_message_item_title));
        assertEquals("2026-12-01 10:00", text(first, R.id.tv_message_time));
        first.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("新人券已放入您的账户，下单即可使用。", text(detail.getWindow().getDecorView(), R.id.tv_my_message_detail_content));
        // The title bar's left control must close the detail dialog.
        detail.findViewById(R.id.ly_title_bar_left).performClick();
        assertEquals(false, detail.isShowing());

        // Deletes the second row. The server's message list for the phone goes from 2 to 1 and the
        // screen follows.
        deleteRow(list(activity), 1);
        until(() -> server.data.getJSONObject("messages").getJSONArray(PHONE).size() == 1);
        until(() -> rows(list(activity)) == 1);
    }
}
