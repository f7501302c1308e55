/*
 * Drives GoodDetailActivity against the local test server. open() starts the activity with a goods
 * id and waits until the title is filled, which shows the detail reply has been applied. Tests
 * then click through the bottom bar and the board dialog (spec chips, quantity stepper, confirm)
 * and assert on views, toasts and started intents. They also edit server.data before opening, or
 * read it after adding to the cart or collecting. Actions that need login start LoginActivity
 * first; after TestSupport.logIn() the pending action completes on the server. The last test
 * checks SkuSelectionManager alone.
 */
package com.brasabex.bishe.gooddetail;

import static com.brasabex.bishe.TestSupport.click;
import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.gooddetail.board.SkuSelectionManager;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuValueDO;
import com.brasabex.bishe.loginregister.LoginActivity;
import com.brasabex.bishe.views.gallery.SliderBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    /**
     * Its data field is the JSON the server answers from and writes to, so edits made before
     * open() change what the activity receives.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    static GoodDetailActivity open(String goodsId) {
        // Returns only once the title text is non-empty, because the detail arrives asynchronously
        // after setup.
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("detail_goods_id", goodsId)).setup().get();
        TextView title = activity.findViewById(R.id.tv_good_detail_good_title);
        until(() -> title.getText().length() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog board() {
        // The board, the tax sheet and the spec picker are all dialogs, and the newest one shown
        // is taken as the open board. Call this only after the wanted dialog has been opened.
        return ShadowDialog.getLatestDialog();
    }

    /** The chip of a spec value on the open board: row = spec package, index = value. */
    private static TextView chip(int row, int index) {
        // Reads from the latest dialog on every call, so no chip reference is kept across clicks.
        // Row and index are zero-based child positions, and an out-of-range value fails with a
        // null.
        ViewGroup packages = board().findViewById(R.id.ll_good_detail_sku_layout);
        ViewGroup chips = packages.getChildAt(row).findViewById(R.id.tv_good_detail_sku_package_list);
        return (TextView) chips.getChildAt(index);
    }

    private static void idle() {
        // Runs the work already posted to the main looper, such as dialog shows and view updates
        // queued by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheGoodsFromTheServer() {
        GoodDetailActivity activity = open("101");
        assertEquals("托特手袋", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_good_title));
        assertEquals("￥2999.00", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_shop_price));
        assertEquals("国内价：￥3999.00", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_market_price));
        // The discount follows from the two prices: 2999 / 3999 ≈ 0.75, shown as 7.5.
        assertEquals("7.5折", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_discount));
        assertEquals("包邮", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_shipping_charge));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_good_detail_Tariff_info).contains("11.9%"));
        SliderBanner banner = activity.findViewById(R.id.sb_good_detail_good_banner);
        // The banner's ViewPager is its first child; goods 101 has three images.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_good_detail_validity).getVisibility());
    }

    @Test
    public void goodsWithoutSpecsShowTheSpecPrompt() {
        // Empties the spec list of goods 101 in the server data before opening, so the detail
        // arrives with specs present but empty.
        for (Object o : server.data.getJSONArray("goods")) {
            if ("101".equals(((JSONObject) o).getString("goodsId"))) {
                ((JSONObject) o).put("specs", new JSONArray());
            }
        }
        GoodDetailActivity activity = open("101");
        idle();
        // An empty spec list leaves only the bare label.
        assertEquals("请选择：", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_select_sku_info));

        // a detail without its spec block at all
        ApiResponse bare = new ApiResponse();
        // A detail with no spec block at all goes straight to the activity's
        // DetailResponseCallback through TestSupport.reply, without the server. The line then
        // shows the ask-to-choose message instead.
        bare.result = new GoodDetailDO();
        TestSupport.reply(activity, "DetailResponseCallback", bare);
        idle();
        assertEquals("请选择商品规格", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_select_sku_info));
    }

    @Test
    public void aShortPullUpSettlesBackOnTheGoodsAndStopsItsTimer() throws Exception {
        GoodDetailActivity activity = open("101");
        GoodDetailLayoutContainer container = activity.findViewById(R.id.svc_good_detail_main_container);
        // Forced on so the gesture counts as a pull toward the next page without first scrolling
        // the content to its end.
        container.canPullUp = true;
        long t = SystemClock.uptimeMillis();
        // The finger moves only 10 pixels up (500 to 490), too short to switch pages, so on
        // release the container must settle back to index 0.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 0, 490, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 0, 490, 0));
        // Two rounds of sleep plus idle let the posted steps of the settle animation run.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(0, container.mCurrentViewIndex);
        // mHandler is private and read by reflection. Once settled, it must hold no message with
        // what 0, which shows the timer was stopped.
        Field handler = GoodDetailLayoutContainer.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Thread.sleep(100);
        assertFalse(((Handler) handler.get(container)).hasMessages(0));
    }

    @Test
    public void anEmptyIdGivesTheLoadError() {
        Robolectric.buildActivity(GoodDetailActivity.class, new Intent().putExtra("detail_goods_id", "")).setup();
        // An empty id must end in the load-failure toast right after setup, with no wait.
        assertEquals("商品信息加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specChoiceEnablesOnlyStockedCombinationsAndCapsTheQuantity() {
        GoodDetailActivity activity = open("102");
        // The info board lists spec packages by row; for goods 102, row 0 is colour and row 1 is
        // size.
        click(activity, R.id.ll_good_detail_info_board);
        idle();
        chip(0, 0).performClick(); // 黑色: 黑色+大号 is out of stock
        assertFalse(chip(1, 1).isEnabled());
        chip(0, 1).performClick(); // 红色
        // After switching colours, the large size is enabled again because red plus large has
        // stock.
        assertTrue(chip(1, 1).isEnabled());
        chip(1, 0).performClick(); // 红色+小号: 3 in stock at 1899.00
        idle();
        assertEquals("￥1899.00", text(board().getWindow().getDecorView(), R.id.tv_good_detail_board_good_price));
        View plus = board().findViewById(R.id.tv_item_number_plus);
        // Five taps on plus, yet the count stops at the product's stock of 3.
        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        assertEquals("3", text(board().getWindow().getDecorView(), R.id.tv_item_number_value));
        // 1899 x 3 is over 1000: buy now is off and the note shows
        assertFalse(board().findViewById(R.id.tv_good_detail_buy_now_car_btn).isEnabled());
        assertEquals(View.VISIBLE, board().findViewById(R.id.tv_good_detail_alert_view).getVisibility());

        // Closing the board writes the chosen values back to the page's summary line, each quoted
        // and followed by a space.
        board().findViewById(R.id.iv_good_detail_board_close_btn).performClick();
        idle();
        assertEquals("已选：“红色” “小号” ", text(activity.getWindow().getDecorView(), R.id.tv_good_detail_select_sku_info));
    }

    @Test
    public void taxNoteOpensTheTaxFreePage() {
        GoodDetailActivity activity = open("101");
        click(activity, R.id.ll_good_detail_shipping_info_layout);
        idle();
        Dialog sheet = board();
        assertEquals("关税说明", text(sheet.getWindow().getDecorView(), R.id.tv_good_detail_board_title));
        WebView page = sheet.findViewById(R.id.wv_good_detail_info_webview);
        // The tax page URL is h5BaseUrl followed by fixed query parameters.
        assertEquals(HaiApplication.h5BaseUrl + "/?fenlicore_c=Help&fenlicore_a=showPage&m=wap&f=goods&go=taxfree",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addToCartAsksForASpecThenLogsInFirstAndAdds() {
        GoodDetailActivity activity = open("101");
        // Add to cart with nothing chosen opens the board, and confirming there only toasts the
        // spec prompt.
        click(activity, R.id.tv_good_detail_add_to_shopping_car_btn);
        idle();
        board().findViewById(R.id.tv_good_detail_board_confirm_btn).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        chip(0, 1).performClick(); // 棕色, 2 in stock
        idle();
        // One tap on plus makes the quantity 2, which the server's cart entry must carry.
        board().findViewById(R.id.tv_item_number_plus).performClick();
        board().findViewById(R.id.tv_good_detail_board_confirm_btn).performClick();
        // Nobody is logged in, so confirming starts LoginActivity instead of adding.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSupport.logIn();
        // After login the add goes through: the test user's cart gets one entry, product 10102
        // with number 2. The badge then shows 2 and the success toast appears.
        until(() -> server.data.getJSONObject("carts").getJSONArray("13800000000") != null
                && server.data.getJSONObject("carts").getJSONArray("13800000000").size() == 1);
        JSONObject entry = server.data.getJSONObject("carts").getJSONArray("13800000000").getJSONObject(0);
        assertEquals("10102", entry.getString("product_id"));
        assertEquals(2, entry.getIntValue("number"));
        TextView badge = activity.findViewById(R.id.tv_good_detail_car_number);
        until(() -> "2".equals(badge.getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowOpensTheOrderConfirmationForThatProduct() {
        // Logging in first sends buy now straight to the server rather than to login.
        TestSupport.logIn();
        GoodDetailActivity activity = open("301");
        click(activity, R.id.tv_good_detail_buy_now_car_btn);
        idle();
        chip(0, 0).performClick(); // 50ml, 680.00
        idle();
        board().findViewById(R.id.tv_good_detail_board_confirm_btn).performClick();
        // The confirmation screen starts only after the server replies, hence the wait. peek
        // leaves the intent in place for getNextStartedActivity.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.order.OrderConfirmationActivity", confirm.getComponent().getClassName());
        JSONArray cart = server.data.getJSONObject("carts").getJSONArray("13800000000");
        // Buy now creates a cart record flagged oneStep and passes its rec_id to the confirmation
        // screen.
        assertEquals(cart.getJSONObject(0).getString("rec_id"), confirm.getStringExtra("order_confirm_rec_id"));
        assertTrue(cart.getJSONObject(0).getBooleanValue("oneStep"));
    }

    @Test
    public void collectLogsInFirstAndTogglesOnTheServer() {
        GoodDetailActivity activity = open("201");
        click(activity, R.id.iv_good_detail_collect_btn);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSupport.logIn();
        // After login, id 201 joins the user's collection list. A second tap removes it, so the
        // button toggles the server state.
        until(() -> server.data.getJSONObject("collections").getJSONArray("13800000000") != null
                && server.data.getJSONObject("collections").getJSONArray("13800000000").contains("201"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_good_detail_collect_btn);
        until(() -> server.data.getJSONObject("collections").getJSONArray("13800000000").isEmpty());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartButtonOpensTheCartOrGoesBackToIt() {
        GoodDetailActivity activity = open("101");
        click(activity, R.id.iv_good_detail_go_to_shopping_car_btn);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.shoppingcar.ShoppingCarActivity", cart.getComponent().getClassName());
        // Opened from the detail page, the cart gets a flag that marks where it came from.
        assertTrue(cart.getBooleanExtra("good_detail_switch_to_shopping_car_flag", false));

        // Opened with the from-cart flag, the same button finishes this activity instead of
        // starting the cart.
        GoodDetailActivity fromCart = Robolectric.buildActivity(GoodDetailActivity.class, new Intent()
                .putExtra("detail_goods_id", "101").putExtra("shopping_car_to_good_detail_flag", true)).setup().get();
        // the bar's buttons get their listeners with the detail
        TextView title = fromCart.findViewById(R.id.tv_good_detail_good_title);
        until(() -> title.getText().length() > 0);
        click(fromCart, R.id.iv_good_detail_go_to_shopping_car_btn);
        assertTrue(fromCart.isFinishing());
    }

    @Test
    public void aSpecValueIsAvailableOnlyThroughWholeIdsOfInStockProducts() {
        GoodDetailSkuProductDO product = new GoodDetailSkuProductDO();
        // Holds one product's spec value ids joined by underscores, here 12 and 3.
        product.speIndex = "12_3";
        product.productNumber = "2";
        SkuSelectionManager manager = new SkuSelectionManager(Collections.singletonList(product));
        GoodDetailSkuValueDO one = new GoodDetailSkuValueDO();
        one.speId = "1";
        one.attrId = "a";
        GoodDetailSkuValueDO twelve = new GoodDetailSkuValueDO();
        twelve.speId = "12";
        twelve.attrId = "a";
        // Id 1 is a prefix of 12 but not a whole id, so it must not match. Id 12 matches while
        // stock is 2 and stops matching once stock is set to 0, so stock is read at query time,
        // not at construction.
        assertFalse(manager.isValueAvailable(one));
        assertTrue(manager.isValueAvailable(twelve));
        product.productNumber = "0";
        assertFalse(manager.isValueAvailable(twelve));
    }
}
