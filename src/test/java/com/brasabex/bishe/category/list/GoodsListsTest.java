/*
 * Tests the goods, brand and series list screens against the server. Each screen opens with its id
 * as an intent extra and waits until its list shows children, then the test checks rows, prices,
 * and which goods detail a tap opens. Other tests hand crafted replies to the screens' private
 * callbacks, bind a CatListAdapter by hand to check a reused row, and walk the like button through
 * login and back. Row positions are counted past the list's header views.
 */
package com.brasabex.bishe.category.list;

import static com.brasabex.bishe.TestSupport.click;
import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.category.list.adapter.CatListAdapter;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.category.list.data.CatListDo;
import com.brasabex.bishe.category.list.data.CatMyListDo;
import com.brasabex.bishe.category.list.data.CatResultDo;
import com.brasabex.bishe.category.list.data.SeriesResultDo;
import com.brasabex.bishe.category.list.holder.BrandViewHolder;
import com.brasabex.bishe.category.list.layout.BrandListItemLayout;
import com.brasabex.bishe.category.list.layout.LikeLayout;
import com.brasabex.bishe.category.list.layout.SeriesListItemLayout;
import com.brasabex.bishe.loginregister.LoginActivity;
import com.brasabex.bishe.util.LoginManager;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent().putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waiting for child views, not only an adapter, means the reply has been bound and laid
        // out, so rows can be found by position.
        until(() -> list(activity) != null && list(activity).getChildCount() > 0);
        return activity;
    }

    private static TRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_category_list_main_list);
    }

    private static View row(Activity activity, int position) {
        TRecyclerView list = list(activity);
        // Header views take the first adapter positions, so with the brand list's one header, data
        // row 0 is adapter position 1.
        return list.getLayoutManager().findViewByPosition(position + list.getHeaderViewsCount());
    }

    private static String openedGoods(Activity activity) {
        // Reads the last started activity and checks that it is the detail screen before returning
        // the goods id it was given.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.gooddetail.GoodDetailActivity", detail.getComponent().getClassName());
        return detail.getStringExtra("detail_goods_id");
    }

    @Test
    public void categoryGoodsListGroupsTheGoodsOfEachSubCategory() {
        // a first sub-category without goods adds no row and does not blank the list
        com.alibaba.fastjson.JSONObject empty = new com.alibaba.fastjson.JSONObject();
        empty.put("catId", "10");
        empty.put("parentId", "1");
        empty.put("catName", "新品");
        // Index 0 puts the empty sub-category ahead of every seeded one.
        server.data.getJSONArray("categories").add(0, empty);
        GoodsListActivity activity = open(GoodsListActivity.class, "category_cat_id", "1");
        assertEquals(36, activity.getPanelID());
        assertEquals(View.GONE, activity.findViewById(R.id.blank_layout).getVisibility());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        BrandListItemLayout first = (BrandListItemLayout) row(activity, 0);
        assertEquals("手袋", first.titleText.getText().toString());
        assertEquals("托特手袋", first.itemNameLeft.getText().toString());
        assertEquals("斜挎小包", first.itemNameRight.getText().toString());
        assertEquals("￥2999.00", first.nowPriceLeft.getText().toString());
        // Tapping the right cell of the first row opens goods 102, so each row pairs one goods on
        // the left with one on the right.
        first.itemRightLayout.performClick();
        assertEquals("102", openedGoods(activity));
        BrandListItemLayout second = (BrandListItemLayout) row(activity, 1);
        // A row with a single goods hides its right cell with INVISIBLE, not GONE, so the cell
        // keeps its space.
        assertEquals(View.INVISIBLE, second.itemRightLayout.getVisibility());
    }

    @Test
    public void brandGoodsListShowsTheBrandAndItsSeries() {
        BrandListActivity activity = open(BrandListActivity.class, "category_brand_id", "1");
        // This single header is the one likeRow reads later for the like row.
        assertEquals(1, list(activity).getHeaderViewsCount());
        BrandListItemLayout first = (BrandListItemLayout) row(activity, 0);
        assertEquals("春季系列", first.titleText.getText().toString());
        first.itemLeftLayout.performClick();
        assertEquals("101", openedGoods(activity));
    }

    @Test
    public void seriesGoodsListShowsItsGoods() {
        SeriesListActivity activity = open(SeriesListActivity.class, "series_list_id", "21");
        assertEquals(39, activity.getPanelID());
        // One adapter item is not a goods row; subtracting it leaves the 2 goods of series 21.
        assertEquals(2, list(activity).getAdapter().getItemCount() - 1);
        SeriesListItemLayout goods = (SeriesListItemLayout) row(activity, 1);
        assertEquals("极光石英腕表", goods.itemNameLeft.getText().toString());
        // the spacer sits between the picture and the name
        assertEquals(2, goods.itemLeftLayout.indexOfChild(goods.itemNameLeft));
        goods.itemLeftLayout.performClick();
        assertEquals("202", openedGoods(activity));
    }

    @Test
    public void anUnknownBrandShowsTheBlankView() {
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class,
                new Intent().putExtra("category_brand_id", "99")).setup().get();
        // Brand 99 is not in the seed data, so its reply brings this toast; the toast is polled
        // because the reply arrives from a worker thread.
        until(() -> "该品牌不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank_layout).getVisibility());
        assertEquals("该商品不存在！", ((TextView) activity.findViewById(R.id.blank_layout)).getText().toString());
    }

    /**
     * Waits for the blank view that an unknown id brings, then delivers a code 200 reply with the
     * given result and checks that the blank view is still shown.
     */
    private static void assertBlankAfterReply(Activity activity, String callback, Object result) {
        until(() -> activity.findViewById(R.id.blank_layout).getVisibility() == View.VISIBLE);
        ApiResponse response = new ApiResponse();
        response.code = 200;
        response.result = result;
        TestSupport.reply(activity, callback, response);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank_layout).getVisibility());
    }

    @Test
    public void aReplyWithoutItsListKeepsTheBlankView() {
        assertBlankAfterReply(Robolectric.buildActivity(BrandListActivity.class,
                new Intent().putExtra("category_brand_id", "99")).setup().get(), "BrandResultCallback", new BrandResultDo());
        assertBlankAfterReply(Robolectric.buildActivity(SeriesListActivity.class,
                new Intent().putExtra("series_list_id", "99")).setup().get(), "SeriesResultCallback", new SeriesResultDo());
        CatResultDo noGoods = new CatResultDo();
        // A single CatListDo with nothing set gives a list whose only entry has no goods; this is
        // the second case, after an empty result.
        noGoods.setItem_list(Collections.singletonList(new CatListDo()));
        for (CatResultDo result : Arrays.asList(new CatResultDo(), noGoods)) {
            // Each result gets a new screen, so every case first reaches the blank view from its
            // own request.
            assertBlankAfterReply(Robolectric.buildActivity(GoodsListActivity.class,
                    new Intent().putExtra("category_cat_id", "99")).setup().get(), "GoodsResultCallback", result);
        }
    }

    @Test
    public void aRecycledRowClearsARightCellWithoutNameOrPrice() {
        GoodsListActivity activity = open(GoodsListActivity.class, "category_cat_id", "1");
        CatListAdapter adapter = new CatListAdapter(activity);
        CatMyListDo full = new CatMyListDo();
        full.setGoodsIdT("102");
        full.setGoodsNameT("斜挎小包");
        full.setShopPriceT("1999.00");
        CatMyListDo bare = new CatMyListDo();
        bare.setGoodsIdT("103");
        adapter.addItems(Arrays.asList(full, bare));
        BrandViewHolder holder = (BrandViewHolder) adapter.onCreateViewHolder(list(activity), 0);
        // Binding the full item and then the bare one into the same holder acts like a recycled
        // row; the bare item has only an id, so the name and price left from the first bind must
        // end up empty.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("斜挎小包", holder.itemLayout.itemNameRight.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.itemLayout.itemNameRight.getText().toString());
        assertEquals("", holder.itemLayout.nowPriceRight.getText().toString());
    }

    private static LikeLayout likeRow(BrandListActivity activity) {
        View header = list(activity).getLayoutManager().findViewByPosition(0);
        // The like row is the second child of the header at adapter position 0; its first child is
        // the button, and that button's second child is the count.
        return (LikeLayout) ((LinearLayout) header).getChildAt(1);
    }

    @Test
    public void likingABrandAsksForLoginFirstAndPersists() {
        BrandListActivity activity = open(BrandListActivity.class, "category_brand_id", "2");
        LikeLayout like = likeRow(activity);
        TextView count = (TextView) ((LinearLayout) like.getChildAt(0)).getChildAt(1);
        assertEquals("0", count.getText().toString());
        // Tapping while logged out starts the login screen instead of sending a like.
        like.getChildAt(0).performClick();
        Intent loginIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, R.id.et_login_username, "13800000000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_login_confirm_btn);
        // After login the like is sent without a second tap: exactly one brandLike request
        // arrives, and the count goes from 0 to 1.
        until(() -> server.seen("userAction", "brandLike").size() == 1 && "1".equals(count.getText().toString()));
        assertTrue(LoginManager.getInstance().isLoggedIn());

        // the like is on the server: the list shows it again, and unliking takes it back
        BrandListActivity again = open(BrandListActivity.class, "category_brand_id", "2");
        LikeLayout likeAgain = likeRow(again);
        TextView countAgain = (TextView) ((LinearLayout) likeAgain.getChildAt(0)).getChildAt(1);
        assertEquals("1", countAgain.getText().toString());
        likeAgain.getChildAt(0).performClick();
        until(() -> server.seen("userAction", "brandLike").size() == 2);
        // The second brandLike request carries act cancel, and its reply brings the count back to
        // 0.
        assertEquals("cancel", server.seen("userAction", "brandLike").get(1).get("act"));
        until(() -> "0".equals(countAgain.getText().toString()));
    }
}
