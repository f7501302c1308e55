/*
 * Tests the category screen against the server. Its pager holds two fragment pages whose grids
 * load from replies, and tapping a tile starts the goods list or the brand list with the id shown.
 * Most tests go through startTab, which waits until both pages have a view holding a single grid
 * row. Later tests add categories or read the server's request log to check paging and
 * back-to-top.
 */
package com.brasabex.bishe.category;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.category.fragment.CategoryBrandFragment;
import com.brasabex.bishe.category.fragment.CategoryFrangment;
import com.brasabex.bishe.category.fragment.CategoryGoodsFragment;
import com.brasabex.bishe.category.layout.CategoryItemLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Counts data rows by subtracting header and footer views from the adapter count, and returns
     * 0 while no adapter is set.
     */
    private static int rows(TRecyclerView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getItemCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private CategoryActivity startTab() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_category_view_pager);
        // With the seed data each page shows exactly one row; waiting on both pages lets the
        // second tab be tested right after the switch.
        until(() -> grid(pager, 0) != null && rows(grid(pager, 0)) == 1 && grid(pager, 1) != null && rows(grid(pager, 1)) == 1);
        return activity;
    }

    private static TRecyclerView grid(ViewPager pager, int page) {
        // The fragment's view is null until it has been created, and grid returns null then, so
        // callers wait with until instead of reading once.
        View view = ((CategoryFrangment) ((com.brasabex.bishe.common.adapter.CategoryPagerAdapter) pager.getAdapter())
                .getItem(page)).getView();
        return view == null ? null : (TRecyclerView) view.findViewById(R.id.rv_category_list_main_list);
    }

    private static CategoryItemLayout firstRow(TRecyclerView grid) {
        return (CategoryItemLayout) grid.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void categoryAndBrandGridsLoadAndTheirTilesOpenTheirLists() {
        CategoryActivity activity = startTab();
        ViewPager pager = activity.findViewById(R.id.vp_category_view_pager);
        TabLayout tabs = activity.findViewById(R.id.tl_category_tabs);
        assertEquals("分类", tabs.getTabAt(0).getText().toString());

        // With the seed data, the top-right tile in the first category row opens category 2.
        firstRow(grid(pager, 0)).rightTopInTopLayout.performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.category.list.GoodsListActivity", goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("category_cat_id"));

        tabs.getTabAt(1).select();
        // Idling runs the page change that selecting the tab starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        firstRow(grid(pager, 1)).cCatItemLeftTopLayout.performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.category.list.BrandListActivity", brand.getComponent().getClassName());
        assertEquals("1", brand.getStringExtra("category_brand_id"));
    }

    @Test
    public void theTabsComeBackWhenTheScreenIsRecreated() {
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        controller.recreate();
        // the framework re-creates each page from its arguments, and each loads its grid again
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        // After recreate the fragment manager holds two restored pages, one per tab.
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            until(() -> page.getView() != null && rows((TRecyclerView) page.getView().findViewById(R.id.rv_category_list_main_list)) == 1);
        }
        // so can the pages no tab uses today
        Fragment.instantiate(controller.get(), CategoryBrandFragment.class.getName());
        Fragment.instantiate(controller.get(), CategoryGoodsFragment.class.getName());
    }

    @Test
    public void theGridsLoadAgainWhenTheTabOpensASecondTime() {
        // A second screen must load both grids again while static state from the first screen is
        // still in place.
        startTab();
        startTab();
    }

    @Test
    public void seeingTheEndOfTheGridAsksForTheNextPage() {
        CategoryActivity activity = startTab();
        TRecyclerView grid = grid((ViewPager) activity.findViewById(R.id.vp_category_view_pager), 0);
        // Scrolling to the last adapter position shows the end of the grid, which must send a
        // second categoryList request with page 2.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        until(() -> server.seen("goods", "categoryList").size() >= 2);
        assertEquals("2", server.seen("goods", "categoryList").get(1).get("page"));
    }

    @Test
    public void backToTopScrollsTheGridToItsStart() {
        // Adding categories 4 to 40, with ids 104 to 140, makes the first page fill 7 rows, enough
        // for the first row to scroll out of sight.
        for (int i = 4; i <= 40; i++) {
            com.alibaba.fastjson.JSONObject cat = new com.alibaba.fastjson.JSONObject();
            cat.put("catId", String.valueOf(100 + i));
            cat.put("catName", "分类" + i);
            server.data.getJSONArray("categories").add(cat);
        }
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_category_view_pager);
        until(() -> grid(pager, 0) != null && rows(grid(pager, 0)) == 7);
        TRecyclerView grid = grid(pager, 0);
        grid.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        // A null view at position 0 shows that the first row left the screen before the button is
        // pressed.
        assertNull(grid.getLayoutManager().findViewByPosition(0));
        ((View) grid.getParent()).findViewById(R.id.iv_category_list_back_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(grid.getLayoutManager().findViewByPosition(0));
    }
}
