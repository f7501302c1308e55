/*
 * Robolectric tests for the help list, the feedback form and the two web page activities. Each
 * test builds an activity through its full lifecycle, clicks views, and then checks one of three
 * things: the intents recorded by the shadow activity, toast text and dialogs, or the shadowed
 * WebView's load history and JavaScript interface. Only the feedback test touches server data: the
 * app submits through its own requests, and the test then reads the stored record from
 * `server.data`. Every test relies on `setUp` supplying a fresh server first, so that record is
 * the first feedback entry.
 */
package com.brasabex.bishe.myinfo.helper;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.constant.H5Urls;
import com.brasabex.bishe.js.interaction.HtmlActivity;
import com.brasabex.bishe.js.interaction.HtmlJsBridge;
import com.brasabex.bishe.webview.CommonWebViewActivity;
import com.brasabex.bishe.webview.HaiWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackWebTest {

    /**
     * Server whose `data` the feedback test reads after submitting; `setUp` replaces it before
     * every test, so each test starts with fresh data.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Opens `CommonWebViewActivity` with the URL and title extras and runs it to the resumed
     * state, so the page load and title are applied before this returns; the title may be null, as
     * the `tel:` test passes.
     */
    private static CommonWebViewActivity web(String url, String title) {
        return Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("webview_load_url", url).putExtra("webview_title", title)).setup().get();
    }

    /**
     * Reads the title bar's text, which `CommonWebViewActivity` fills from the `webview_title`
     * extra.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString();
    }

    @Test
    public void helpRowsOpenTheirPagesAndTheFeedbackRowOpensFeedback() {
        HelpAndFeedbackActivity activity = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        // Each row holds a clickable view id, the string resource the opened page must use as its
        // title, and the URL it must load; the ids come back out as `Object` and are cast to
        // `Integer`.
        Object[][] rows = {
                {R.id.vg_help_payway_introduction, R.string.help_payment_intro, H5Urls.lookProject2Url},
                {R.id.vg_help_return_introduction, R.string.help_return_intro, H5Urls.lookProject3Url},
                {R.id.vg_btn_help_account_problem, R.string.help_account_problem, H5Urls.lookProject4Url},
                {R.id.vg_btn_help_order_problem, R.string.help_order_problem, H5Urls.lookProjectUrl},
                {R.id.vg_btn_help_payment_problem, R.string.help_payment_problem, H5Urls.lookProject1Url},
        };
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            // `getNextStartedActivity` removes the intent it returns, so each loop pass sees only
            // the intent from its own click and never one left by an earlier row.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(row[2], page.getStringExtra("webview_load_url"));
            assertEquals(activity.getString((Integer) row[1]), page.getStringExtra("webview_title"));
        }
        // Unlike the rows above, the feedback row opens the native `FeedbackActivity` rather than
        // a web page.
        activity.findViewById(R.id.vg_btn_help_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackAsksForTypeContentAndContactThenIsStored() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.tv_title_bar_right).performClick();
        // Without a type nothing is sent; its toast text is left blank, which shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        activity.findViewById(R.id.tv_btn_feedback_type).performClick();
        // The type button opens a dialog; its list must have exactly five choices for the index
        // picked below to mean the same type.
        ViewGroup types = ShadowDialog.getLatestDialog().findViewById(R.id.ll_feedback_type_picker_list);
        assertEquals(5, types.getChildCount());
        // Picking the child at index 2 is stored as type "3", so the stored type is the list
        // position plus one.
        types.getChildAt(2).performClick();
        activity.findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());

        TestSupport.type(activity, R.id.et_feedback_content, "物流太慢");
        // The counter shows typed length over the 200 limit: the four-character content gives
        // "4/200".
        assertEquals("4/200", ((TextView) activity.findViewById(R.id.tv_feedback_content_text_ems)).getText().toString());
        activity.findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        TestSupport.type(activity, R.id.et_feedback_contact, "13900000000");
        activity.findViewById(R.id.tv_title_bar_right).performClick();
        // A complete submission sends the feedback and then finishes the screen, so the test waits
        // for `isFinishing` before it reads the stored record.
        until(activity::isFinishing);
        // Index 0 is the only feedback in the fresh data, so it must be the one just submitted.
        JSONObject stored = server.data.getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("3", stored.getString("type"));
        assertEquals("物流太慢", stored.getString("content"));
        assertEquals("13900000000", stored.getString("contact"));
    }

    @Test
    public void webPageLoadsItsUrlAndBackGoesBackInThePageBeforeClosing() {
        // A relative URL is loaded with `HaiApplication.h5BaseUrl` put in front of it, as the next
        // assertion checks.
        CommonWebViewActivity activity = web("/?fenlicore_c=Help&go=newcomer", "新人指南");
        HaiWebView webView = activity.findViewById(R.id.wv_common_webview_webview);
        assertEquals(HaiApplication.h5BaseUrl + "/?fenlicore_c=Help&go=newcomer", shadowOf(webView).getLastLoadedUrl());
        assertEquals("新人指南", title(activity));

        // While the page can go back, the back button steps back in the page and leaves the
        // activity open; once it can't, the same button finishes the activity.
        shadowOf(webView).setCanGoBack(true);
        activity.findViewById(R.id.ly_title_bar_left).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.findViewById(R.id.ly_title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNonWebLinkIsHandedToTheAppThatOpensIt() {
        // A non-http scheme isn't loaded in the WebView: it is handed out as an `ACTION_VIEW`
        // intent carrying the same URI, and the web activity finishes at once.
        CommonWebViewActivity activity = web("tel:4000000000", null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("tel:4000000000"), opened.getData());
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens `HtmlActivity` on the URL and digs its WebView out of the view tree (the content
     * root's first child, then that child's first child), so it depends on how `HtmlActivity`
     * nests its layout.
     */
    private static WebView h5Page(String url) {
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra(HtmlActivity.EXTRA_HTML_URL, url)).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theH5PageWithItsBridgeOpensOnlyTheAppsOwnPages() {
        WebView own = h5Page(H5Urls.couponStateUrl);
        assertEquals(H5Urls.couponStateUrl, shadowOf(own).getLastLoadedUrl());
        WebViewClient client = shadowOf(own).getWebViewClient();
        // `false` lets the WebView load a URL on the app's H5 base itself; `true` for a foreign
        // host means the client takes that navigation away from the page.
        assertFalse(client.shouldOverrideUrlLoading(own, HaiApplication.h5BaseUrl + "/?go=next"));
        assertTrue(client.shouldOverrideUrlLoading(own, "http://example.com/?go=next"));

        // A foreign start URL is never loaded, so the shadow records no last URL.
        assertNull(shadowOf(h5Page("http://example.com/page")).getLastLoadedUrl());
    }

    @Test
    public void theBridgeOpensGoodsDetailAndCoupons() {
        CommonWebViewActivity activity = web("http://127.0.0.1/page", "");
        HaiWebView webView = activity.findViewById(R.id.wv_common_webview_webview);
        // The bridge is registered on the page under the name `jsObjAndroid`; the test calls its
        // methods directly, in place of page script.
        HtmlJsBridge bridge = (HtmlJsBridge) shadowOf(webView).getJavascriptInterface("jsObjAndroid");
        // `openDetails` starts the goods detail screen with the id passed in the `detail_goods_id`
        // extra.
        bridge.openDetails("101");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.gooddetail.GoodDetailActivity", detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("detail_goods_id"));
        bridge.openMyCoupon();
        assertEquals("com.brasabex.bishe.myinfo.coupon.MyCouponActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
