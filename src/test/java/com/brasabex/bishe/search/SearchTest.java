/*
 * Robolectric tests that drive the search door screen and the results screen against a ShopServer
 * fixture, which setUp replaces before each test. openDoor builds the door activity and waits
 * until the hot-word group has children, so tests can index into it at once. Tests that change
 * server.data do so before building an activity, then poll with until for the loaded state. The
 * history helper reads rows through the history list's layout manager, so it sees only rows that
 * are already laid out.
 */
package com.brasabex.bishe.search;

import static com.brasabex.bishe.TestSupport.click;
import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.search.data.SearchGoodItemDO;
import com.brasabex.bishe.search.data.SearchListResult;
import com.brasabex.bishe.views.AutoFitViewGroup;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A new fixture for every test; tests edit its data JSON directly to shape what the screens
     * receive.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Runs the door activity through its full setup lifecycle, then polls until at least one
     * hot-word view exists, so callers can use getChildAt on the group right away.
     */
    private SearchDoorActivity openDoor() {
        SearchDoorActivity activity = Robolectric.buildActivity(SearchDoorActivity.class).setup().get();
        AutoFitViewGroup hot = activity.findViewById(R.id.afv_search_door_hot_words);
        until(() -> hot.getChildCount() > 0);
        return activity;
    }

    /**
     * Returns the text of the history row at position row; findViewByPosition gives null for a row
     * that is not laid out, which would throw here, so callers idle the main looper first.
     */
    private static String history(SearchDoorActivity activity, int row) {
        RecyclerView history = activity.findViewById(R.id.rv_search_door_history);
        return ((TextView) history.getLayoutManager().findViewByPosition(row)).getText().toString();
    }

    @Test
    public void hotWordOrTypedKeywordOpensResultsAndIsKeptInTheHistory() {
        SearchDoorActivity activity = openDoor();
        AutoFitViewGroup hot = activity.findViewById(R.id.afv_search_door_hot_words);
        // The hot words keep the fixture's order; tapping index 1 must both start
        // SearchListActivity with that word as the keyword extra and copy it into the input field.
        assertEquals("手袋", ((TextView) hot.getChildAt(0)).getText().toString());
        hot.getChildAt(1).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("腕表", results.getStringExtra("keyword"));
        assertEquals("腕表", activity.mUserInputEt.getText().toString());

        // A typed keyword goes through the search button rather than a hot word.
        type(activity, R.id.et_search_door_input, "香水");
        click(activity, R.id.tv_search_door_search_btn);
        assertEquals("香水", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        // Idling lets the history list update before it is read; the newest search sits at row 0,
        // so the typed word comes before the earlier hot word.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("香水", history(activity, 0));
        assertEquals("腕表", history(activity, 1));

        // after a restart the history is still there
        SearchDoorActivity again = openDoor();
        // openDoor builds a new activity instance, so finding the newest entry here shows the
        // history outlives the first activity.
        assertEquals("香水", history(again, 0));
    }

    @Test
    public void aHotWordWithoutANameSearchesNothing() {
        // Nulling the second hot word still leaves a child view at index 1; tapping it must start
        // nothing and leave the input empty.
        server.data.getJSONArray("hotWords").set(1, null);
        SearchDoorActivity activity = openDoor();
        AutoFitViewGroup hot = activity.findViewById(R.id.afv_search_door_hot_words);
        hot.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", activity.mUserInputEt.getText().toString());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        SearchDoorActivity activity = openDoor();
        // With nothing typed, the button must show a toast and start no activity.
        click(activity, R.id.tv_search_door_search_btn);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultsArePagedAndNoMatchShowsTheBlankView() {
        // Adds twelve matching goods with ids 901 to 912, so one page of 10 loads first and the
        // remaining 2 come with the second page.
        for (int i = 1; i <= 12; i++) {
            com.alibaba.fastjson.JSONObject goods = new com.alibaba.fastjson.JSONObject();
            goods.put("goodsId", String.valueOf(900 + i));
            goods.put("goodsName", "丝巾 " + i);
            goods.put("shopPrice", "199.00");
            server.data.getJSONArray("goods").add(goods);
        }
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("keyword", "丝巾")).setup().get();
        TRecyclerView list = activity.findViewById(R.id.rv_search_list);
        // Footer views are subtracted because the adapter's item count includes them; 10 rows
        // means exactly one page has loaded.
        until(() -> list.getAdapter().getItemCount() - list.getFooterViewsCount() == 10);
        // Scrolling to the last adapter position must load the next page, which brings the count
        // to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> list.getAdapter().getItemCount() - list.getFooterViewsCount() == 12);
        assertEquals(View.GONE, activity.blankLayout.getVisibility());

        // A keyword that matches no goods must end with the blank layout visible.
        SearchListActivity none = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("keyword", "自行车")).setup().get();
        until(() -> none.blankLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAResultOpensItsDetail() {
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("keyword", "香水")).setup().get();
        TRecyclerView list = activity.findViewById(R.id.rv_search_list);
        // Waits until the first result is laid out before clicking it.
        until(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail activity is compared by class name as a string, and 301 is the goods id the
        // fixture returns first for this keyword.
        assertEquals("com.brasabex.bishe.gooddetail.GoodDetailActivity", detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("detail_goods_id"));
    }

    @Test
    public void searchParserReadsTheItemsAndTheirType() {
        // Parses a literal response without the server; the class argument binds each item to
        // SearchGoodItemDO, and the result is cast to SearchListResult to read item_type.
        ListResult result = (ListResult) new SearchResultParser().parse(JSON.parseObject(
                "{\"code\":200,\"result\":{\"item_list\":[{\"goods_name\":\"托特手袋\",\"shop_price\":\"2999.00\"}],"
                        + "\"page\":\"1\",\"pagesize\":\"10\",\"item_type\":\"goods\"}}"), SearchGoodItemDO.class);
        assertEquals("goods", ((SearchListResult) result).item_type);
        assertEquals("托特手袋", ((SearchGoodItemDO) result.itemList.get(0)).goods_name);
    }
}
