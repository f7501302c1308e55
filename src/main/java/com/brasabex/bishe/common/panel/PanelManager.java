/*
 * Maps integer panel ids to Activity classes under the app package and starts them with an Intent
 * built from the id, optional extras and optional flags. Every open path goes through buildIntent,
 * so an id missing from PANELS is logged and nothing starts. Screens add and remove themselves in
 * the live-panel map by id, and onLoginSuccess reads that map to finish the login screens. One
 * shared instance serves all callers, and the Activity to start from is read from
 * HaiApplication.currentActivity at each call.
 */
package com.brasabex.bishe.common.panel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面(Panel)管理：每个页面有一个id，按id打开对应的Activity。
 */
public class PanelManager {

    private static final String TAG = "PanelManager";

    /**
     * Joined to each PANELS value to form a full class name; id 2 gives
     * com.brasabex.bishe.search.SearchDoorActivity.
     */
    private static final String PACKAGE = "com.brasabex.bishe.";

    /**
     * Panel id to Activity, as each screen's getPanelID() and its openers give it.
     */
    private static final Map<Integer, String> PANELS = new HashMap<>();

    static {
        PANELS.put(0, "start.GuideActivity");
        PANELS.put(1, "start.WelcomeActivity");
        PANELS.put(2, "search.SearchDoorActivity");
        PANELS.put(3, "home.HomeActivity");
        PANELS.put(4, "category.CategoryActivity");
        PANELS.put(5, "shoppingcar.ShoppingCarActivity");
        PANELS.put(6, "myinfo.MyInfoActivity");
        PANELS.put(7, "myinfo.order.OrderTrackActivity");
        PANELS.put(8, "webview.CommonWebViewActivity");
        PANELS.put(9, "loginregister.LoginActivity");
        PANELS.put(10, "loginregister.RegisterActivity");
        PANELS.put(11, "myinfo.shippingaddress.ShippingAddressManagementActivity");
        PANELS.put(12, "myinfo.shippingaddress.NewOrEditShippingAddressActivity");
        PANELS.put(13, "myinfo.mycollection.MyCollectionActivity");
        PANELS.put(14, "search.SearchListActivity");
        PANELS.put(15, "gooddetail.GoodDetailActivity");
        PANELS.put(16, "order.OrderConfirmationActivity");
        PANELS.put(17, "myinfo.coupon.MyCouponActivity");
        PANELS.put(19, "myinfo.order.MyOrderActivity");
        PANELS.put(20, "order.OrderChoiceCouponActivity");
        PANELS.put(21, "order.OrderPayActivity");
        PANELS.put(22, "myinfo.message.MyMessageActivity");
        PANELS.put(26, "myinfo.order.OrderDetailActivity");
        PANELS.put(27, "myinfo.account.MyAccountActivity");
        PANELS.put(28, "myinfo.helper.FeedbackActivity");
        PANELS.put(29, "js.interaction.HtmlActivity");
        PANELS.put(30, "myinfo.helper.HelpAndFeedbackActivity");
        PANELS.put(31, "loginregister.ForgotPwdActivity");
        PANELS.put(32, "loginregister.ChangePwdActivity");
        PANELS.put(33, "loginregister.FastLoginActivity");
        PANELS.put(34, "myinfo.like.MyLikeActivity");
        PANELS.put(35, "category.list.BrandListActivity");
        PANELS.put(36, "category.list.GoodsListActivity");
        PANELS.put(39, "category.list.SeriesListActivity");
        PANELS.put(40, "myinfo.account.MyAccountChangePhoneActivity");
    }

    /**
     * Login, register and quick login.
     */
    private static final int[] LOGIN_PANELS = {9, 10, 33};

    private static final PanelManager instance = new PanelManager();

    /**
     * The live panels by id, in the order they were created.
     */
    private final Map<Integer, PanelHost> panels = new LinkedHashMap<>();

    public static PanelManager getInstance() {
        return instance;
    }

    /**
     * A second add under the same id replaces the earlier host, so only the latest screen with
     * that id is kept.
     */
    public void addPanel(int id, PanelHost host) {
        panels.put(id, host);
    }

    public void removePanel(int id) {
        panels.remove(id);
    }

    /**
     * Returns null when no screen with that id is live.
     */
    public PanelHost getPanel(int id) {
        return panels.get(id);
    }

    /**
     * Only logs; no state changes when a screen is brought to the front again.
     */
    public void onNewIntent(int id) {
        Logger.debug(TAG, "panel " + id + " brought to front");
    }

    /**
     * Starts the screen with no extra intent flags.
     */
    public void openPanel(int id, Bundle args) {
        openPanel(id, args, null);
    }

    /**
     * Opens the screen of a panel id with the args as extras; intentFlags may be null.
     */
    public void openPanel(int id, Bundle args, Integer intentFlags) {
        Intent intent = buildIntent(id, args, intentFlags);
        // A null intent means the id has no screen; buildIntent has already logged it.
        if (intent == null) {
            return;
        }
        Activity from = HaiApplication.currentActivity;
        // With no foreground Activity, or one that is closing, the start goes through the
        // application context, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
        if (from == null || from.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HaiApplication.appContext.startActivity(intent);
        } else {
            from.startActivity(intent);
        }
    }

    /**
     * Opens with the given enter and exit transitions.
     */
    public void openPanel(int id, Bundle args, int enterAnim, int exitAnim) {
        openPanel(id, args);
        // The transition is set on the Activity that is current after the start, since
        // overridePendingTransition only takes effect right after a startActivity or finish.
        Activity from = HaiApplication.currentActivity;
        if (from != null) {
            from.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Opens for a result that comes back to from.onActivityResult with the request code.
     */
    public void openPanel(Activity from, int id, Bundle args, int requestCode) {
        // The caller's Activity is used directly, with no fallback to the application context, so
        // from must be non-null.
        Intent intent = buildIntent(id, args, null);
        if (intent != null) {
            from.startActivityForResult(intent, requestCode);
        }
    }

    private Intent buildIntent(int id, Bundle args, Integer intentFlags) {
        String name = PANELS.get(id);
        if (name == null) {
            Logger.error(TAG, "no screen for panel " + id);
            return null;
        }
        Intent intent = new Intent();
        // The package and full class name target the screen explicitly, with no intent filter
        // involved.
        intent.setClassName(HaiApplication.appContext.getPackageName(), PACKAGE + name);
        // Null args add no extras; flags are added on top of any already set.
        if (args != null) {
            intent.putExtras(args);
        }
        if (intentFlags != null) {
            intent.addFlags(intentFlags);
        }
        return intent;
    }

    /**
     * Closes the screen in front.
     */
    public void closeCurrentPanel() {
        Activity current = HaiApplication.currentActivity;
        if (current != null) {
            current.finish();
        }
    }

    /**
     * Closes the login screens, which shows the screen that asked for the login again.
     */
    public void onLoginSuccess() {
        // Ids with no live screen are skipped, and a host that is not an Activity is left alone.
        for (int id : LOGIN_PANELS) {
            PanelHost host = panels.get(id);
            if (host instanceof Activity) {
                ((Activity) host).finish();
            }
        }
    }

    /**
     * Returns to home, closing the screens above it.
     */
    public void backToHome() {
        // Id 3 is the home screen; CLEAR_TOP finishes the screens above an existing home instance,
        // and SINGLE_TOP hands the intent to that instance instead of creating a new one.
        openPanel(3, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
