/*
 * Covers the home feed against the test server. start() builds HomeActivity and waits until the
 * brand list has data rows and the banner pager has an adapter. Tests then read banner pages and
 * brand rows, tap them and check the started intents and extras. Others change server.data and
 * refresh or page further, and exercise back-to-top, the tab bar, search and exit on a second
 * back. Brand rows share their list with header and footer views, so positions and counts allow
 * for them.
 */
package com.brasabex.bishe.home;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.common.navigation.NavigationBar;
import com.brasabex.bishe.home.adapter.BrandPackageAdapter;
import com.brasabex.bishe.home.data.HomeBrandPackageItemDO;
import com.brasabex.bishe.home.data.HomeBrandSeriesItemDO;
import com.brasabex.bishe.home.holder.BrandViewHolder;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.brasabex.bishe.views.gallery.SliderBanner;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ShopServer server;
    private HomeActivity activity;
    private ViewPager banners;
    private TRecyclerView brands;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private void start() {
        // The fields are filled here for each test. banners is taken only after the wait, because
        // the pager has no adapter before the first reply.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        brands = activity.findViewById(R.id.rv_home_brand_list);
        until(() -> brandCount() > 0 && bannerPager().getAdapter() != null);
        banners = bannerPager();
    }

    private ViewPager bannerPager() {
        return (ViewPager) ((SliderBanner) activity.findViewById(R.id.sb_home_banner)).getChildAt(0);
    }

    private int brandCount() {
        // Counts data rows only: the adapter total minus header and footer views, or 0 before an
        // adapter is set. For example, 3 brands with one header and one footer make 5 items and a
        // count of 3.
        return brands.getAdapter() == null ? 0
                : brands.getAdapter().getItemCount() - brands.getHeaderViewsCount() - brands.getFooterViewsCount();
    }

    private Intent clickBanner(int page) {
        // Builds the page view straight from the pager adapter instead of swiping to it. It then
        // taps the view and returns the next started intent, or null if none started.
        View view = (View) banners.getAdapter().instantiateItem(banners, page);
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsBannersAndBrandsWithTheirSeriesFromTheServer() {
        start();
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, brandCount());
        // Position 1 holds the first brand because position 0 is the header.
        View firstBrand = brands.getLayoutManager().findViewByPosition(1);
        assertEquals("Aurelia", ((TextView) firstBrand.findViewById(R.id.tv_home_brand_name)).getText().toString());
        TRecyclerView series = firstBrand.findViewById(R.id.rv_home_brand_series_list);
        assertEquals(2, series.getAdapter().getItemCount());
        View spring = series.getLayoutManager().findViewByPosition(0);
        // A series shows its lowest price as a start-from price.
        assertEquals("￥1899起", ((TextView) spring.findViewById(R.id.iv_home_series_min_price)).getText().toString());
    }

    @Test
    public void aRecycledBrandRowDropsTheNameAndSeriesOfTheBrandBefore() {
        start();
        // A separate adapter is fed by hand. Its second item has no name and no series, so binding
        // it into the same holder checks that the first item's name and series are cleared, not
        // left behind.
        BrandPackageAdapter adapter = new BrandPackageAdapter(activity);
        HomeBrandPackageItemDO withSeries = new HomeBrandPackageItemDO();
        withSeries.brandName = "Aurelia";
        withSeries.series = Collections.singletonList(new HomeBrandSeriesItemDO());
        adapter.addItems(Arrays.asList(withSeries, new HomeBrandPackageItemDO()));
        BrandViewHolder holder = (BrandViewHolder) adapter.onCreateViewHolder(brands, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(1, holder.seriesListView.getAdapter().getItemCount());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.brandNameView.getText().toString());
        assertEquals(0, holder.seriesListView.getAdapter().getItemCount());
    }

    @Test
    public void bannerTapOpensByItsAdType() {
        start();
        // Banner 0 is a goods ad, banner 1 a series ad and banner 2 a web page; each opens its own
        // screen with its id or URL as an extra.
        Intent goods = clickBanner(0);
        assertEquals("com.brasabex.bishe.gooddetail.GoodDetailActivity", goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("detail_goods_id"));
        Intent series = clickBanner(1);
        assertEquals("com.brasabex.bishe.category.list.SeriesListActivity", series.getComponent().getClassName());
        assertEquals("11", series.getStringExtra("series_list_id"));
        Intent web = clickBanner(2);
        assertEquals("com.brasabex.bishe.webview.CommonWebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_load_url").endsWith("go=newcomer"));
        assertEquals("新人指南", web.getStringExtra("webview_title"));
    }

    @Test
    public void seriesOpensItsListAndMoreOpensTheBrand() {
        start();
        View firstBrand = brands.getLayoutManager().findViewByPosition(1);
        TRecyclerView series = firstBrand.findViewById(R.id.rv_home_brand_series_list);
        // The second series of the first brand has id 12, and the more icon opens the brand list
        // for brand 1.
        series.getLayoutManager().findViewByPosition(1).performClick();
        Intent seriesList = shadowOf(activity).getNextStartedActivity();
        assertEquals("12", seriesList.getStringExtra("series_list_id"));

        firstBrand.findViewById(R.id.ic_home_brand_more).performClick();
        Intent brandList = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.category.list.BrandListActivity", brandList.getComponent().getClassName());
        assertEquals("1", brandList.getStringExtra("category_brand_id"));
    }

    @Test
    public void pullToRefreshReloadsBannersAndBrands() {
        start();
        // Server data changes after the first load: one banner is removed and one brand added.
        server.data.getJSONArray("banners").remove(2);
        JSONObject brand = new JSONObject();
        brand.put("brandId", "4");
        brand.put("brandName", "Velluto");
        server.data.getJSONArray("brands").add(brand);

        // the pull gesture's scroll animation needs a running clock: hand the pull to the handler
        PtrMaterialFrameLayout ptr = activity.findViewById(R.id.ptr_home_material_style_ptr_frame);
        activity.brandPresenter.onRefreshBegin(ptr);
        // The lists are replaced, not appended: the counts must become exactly 4 brands and 2
        // banners.
        until(() -> brandCount() == 4 && banners.getAdapter().getCount() == 2);
    }

    @Test
    public void brandsLoadPageByPageAsTheListEndComesIntoView() {
        // Adds brands 4 to 7, seven in all, so a first page of five is full and the second holds
        // only two.
        for (int i = 4; i <= 7; i++) {
            JSONObject brand = new JSONObject();
            brand.put("brandId", String.valueOf(i));
            brand.put("brandName", "Brand " + i);
            server.data.getJSONArray("brands").add(brand);
        }
        start();
        assertEquals(5, brandCount());
        // Scrolling to the last adapter item brings the end of the list into view, which loads the
        // next page.
        brands.scrollToPosition(brands.getAdapter().getItemCount() - 1);
        until(() -> brandCount() == 7);
        // a short last page ends the paging: no footer stays at the end
        assertEquals(0, brands.getFooterViewsCount());
    }

    @Test
    public void backToTopScrollsTheListToItsStart() {
        start();
        brands.scrollToPosition(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once scrolled to position 3, the first row is no longer laid out, so findViewByPosition
        // returns null.
        assertEquals(null, brands.getLayoutManager().findViewByPosition(0));
        activity.findViewById(R.id.iv_home_back_top).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(brands.getLayoutManager().findViewByPosition(0) != null);
    }

    @Test
    public void tabBarOpensTheOtherTabRoots() {
        start();
        NavigationBar bar = activity.findViewById(R.id.ngb_navi_bar);
        bar.getChildAt(0).performClick();
        // Tab 0 is home itself, so tapping it starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        bar.getChildAt(1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.category.CategoryActivity", category.getComponent().getClassName());
        // Other tab roots are brought forward rather than stacked anew, and navi_to_home_tag is
        // passed as false.
        assertTrue((category.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertEquals(false, category.getBooleanExtra("navi_to_home_tag", true));
    }

    @Test
    public void searchOnTheTitleBarOpensTheSearchEntry() {
        start();
        TextView search = activity.findViewById(R.id.tv_title_bar_right);
        assertEquals("搜索", search.getText().toString());
        search.performClick();
        assertEquals("com.brasabex.bishe.search.SearchDoorActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only toasts the exit prompt and leaves the activity running; a second
        // back right after finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
