/*
 * Exercises the request pipeline against the local test server started in setUp. A HaiRequest
 * carrying an API entry and params goes to RequestInvoker, and the Recorder listener captures
 * which callback fired. Replies arrive asynchronously on the main thread, so tests poll with
 * until() before asserting. Other cases drive the connectivity receiver that resizes the shared
 * executor, check the offline notice when the home screen opens, and feed hand-built JSON straight
 * to the two result parsers.
 */
package com.brasabex.bishe.common.network;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.home.HomeActivity;
import com.brasabex.bishe.loginregister.data.UserDO;
import com.brasabex.bishe.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HaiRequestTest {

    /**
     * Records what reaches the listener.
     */
    static class Recorder extends NoOpResponseListener {
        String event;
        /**
         * Set only by onResponse; the other callbacks leave it untouched.
         */
        ApiResponse response;

        @Override
        public void onResponse(ApiResponse response) {
            this.response = response;
            event = "response";
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // The code is folded into the text, so a 400 reply reads "error 400".
            event = "error " + errorCode;
        }

        @Override
        public void onNetworkError() {
            event = "network error";
        }

        @Override
        public void onTimeout() {
            event = "timeout";
        }
    }

    private HomeActivity home;

    @Before
    public void setUp() {
        // The server must be running before HomeActivity is built, because the home screen sends
        // its own requests during setup.
        TestSupport.server();
        // The expired-token test reads the login intent from this instance, so it has to exist
        // before any request runs.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Builds a request from api and params, invokes it and waits until any callback has fired. It
     * returns the recorder without checking which callback fired, leaving that to the caller.
     */
    private Recorder send(HaiRequestApiInfo api, Map<String, String> params) {
        Recorder recorder = new Recorder();
        RequestInvoker.invoke(new HaiRequest(recorder).setApiInfo(api).addParams(params));
        until(() -> recorder.event != null);
        return recorder;
    }

    @Test
    public void serverErrorShowsItsMessageAndReachesOnError() {
        Map<String, String> params = new HashMap<>();
        // A non-numeric page makes the server answer 400. The test checks both the onError code
        // and the toast that carries the server's message.
        params.put("page", "x");
        Recorder recorder = send(HaiRequestApiInfo.HOME_BRAND, params);
        assertEquals("error 400", recorder.event);
        assertEquals("参数错误: page", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog expiredDialog() {
        // Scans every shown dialog, because other dialogs may also be open. It picks the one
        // holding the confirm-dialog message view and returns null until that dialog appears,
        // which is what until() polls for.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_confirm_dialog_message) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void expiredTokenShowsTheDialogWhoseOkOpensLogin() {
        // A user whose token the server rejects is stored under the login cache key. init()
        // re-reads it, so the next request goes out with that token.
        UserDO stale = new UserDO();
        stale.token = "expired";
        CacheStore.put("login_user_key", stale);
        LoginManager.getInstance().init();
        try {
            Recorder recorder = new Recorder();
            RequestInvoker.invoke(new HaiRequest(recorder).setApiInfo(HaiRequestApiInfo.HOME_BANNER));
            until(() -> expiredDialog() != null);
            Dialog dialog = expiredDialog();
            assertEquals("登录已过期，请重新登录",
                    ((TextView) dialog.findViewById(R.id.tv_confirm_dialog_message)).getText().toString());
            // The listener must get no callback at all, because the expiry is handled by the
            // dialog and not passed to onError.
            assertNull(recorder.event);
            dialog.findViewById(R.id.tv_confirm_dialog_confirm).performClick();
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals("com.brasabex.bishe.loginregister.LoginActivity", login.getComponent().getClassName());
        } finally {
            // Clears the stored user and reloads it through init(), so later tests in the same run
            // do not start logged in with the stale token.
            CacheStore.put("login_user_key", null);
            LoginManager.getInstance().init();
        }
    }

    @Test
    public void unreachableServerReachesOnNetworkErrorOnTheMainThreadWithoutCrashing() {
        Recorder recorder = new Recorder();
        HaiRequest request = new HaiRequest(recorder).setApiInfo(HaiRequestApiInfo.HOME_BANNER);
        // Port 1 on loopback normally refuses connections. The call then fails at transport level
        // and must end in onNetworkError, not in onError or a crash.
        request.getParamHolder().setUrl("http://127.0.0.1:1/");
        RequestInvoker.invoke(request);
        until(() -> recorder.event != null);
        assertEquals("network error", recorder.event);
    }

    @Test
    public void aRequestCancelledBeforeItsReplyIsHandledReportsNothing() throws InterruptedException {
        Recorder recorder = new Recorder();
        CancelableTask task = RequestInvoker.invoke(new HaiRequest(recorder).setApiInfo(HaiRequestApiInfo.HOME_BANNER));
        // The sleep lets the request go out before cancel runs. Idling the main looper afterwards
        // runs any reply already posted, and the cancel must keep that reply from reaching the
        // listener.
        Thread.sleep(500);
        task.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(recorder.event);
    }

    @Test
    public void theExecutorFollowsTheNetworkFromMobileToWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The receiver is called directly with a hand-built intent instead of a real broadcast.
        // Each setActiveNetworkInfo then takes effect exactly when onReceive runs.
        HaiThreadPoolExecutorFactory.NetworkBroadcastReceiver receiver = new HaiThreadPoolExecutorFactory.NetworkBroadcastReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        // On EDGE mobile the shared executor is cut to a single thread.
        assertEquals(1, HaiThreadPoolExecutorFactory.getSharedExecutor().getMaximumPoolSize());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        // On wifi, core and maximum size both become 2 × processors + 1; for example, 4 processors
        // give 9 threads.
        int wifi = 2 * Runtime.getRuntime().availableProcessors() + 1;
        assertEquals(wifi, HaiThreadPoolExecutorFactory.getSharedExecutor().getCorePoolSize());
        assertEquals(wifi, HaiThreadPoolExecutorFactory.getSharedExecutor().getMaximumPoolSize());
    }

    @Test
    public void offlineResumeShowsTheNetworkNotice() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening HomeActivity must show the connection-unavailable toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleResultParserDropsAReplyWithoutResultAndMapsTheModel() {
        SingleResultParser parser = new SingleResultParser();
        // A reply without a result key (here code 500) parses to null rather than to a response.
        assertNull(parser.parse(com.alibaba.fastjson.JSON.parseObject("{\"code\":500,\"msg\":\"x\"}"), UserDO.class));
        ApiResponse response = parser.parse(com.alibaba.fastjson.JSON.parseObject(
                "{\"code\":200,\"msg\":\"\",\"result\":{\"token\":\"t1\"}}"), UserDO.class);
        // With a model class, the result object is mapped onto it, so token "t1" lands in
        // UserDO.token.
        assertEquals("t1", ((UserDO) response.result).token);
        // an endpoint without a model keeps the result's text
        assertEquals("{}", parser.parse(com.alibaba.fastjson.JSON.parseObject(
                "{\"code\":200,\"msg\":\"\",\"result\":{}}"), null).result);
    }

    @Test
    public void listResultParserReadsItemsAndPaging() {
        // Entries in item_list are mapped to the given class, while page and pagesize are kept as
        // the strings the server sent.
        ListResult result = (ListResult) new ListResultParser().parse(com.alibaba.fastjson.JSON.parseObject(
                "{\"code\":200,\"result\":{\"item_list\":[{\"adType\":\"goodsId\"}],\"page\":\"2\",\"pagesize\":\"5\"}}"),
                com.brasabex.bishe.home.data.HomeBannerItemDO.class);
        assertEquals("goodsId", ((com.brasabex.bishe.home.data.HomeBannerItemDO) result.itemList.get(0)).adType);
        assertEquals("2", result.page);
        assertEquals("5", result.pagesize);
        // A result without item_list leaves itemList null rather than empty.
        assertTrue(((ListResult) new ListResultParser().parse(com.alibaba.fastjson.JSON.parseObject(
                "{\"code\":200,\"result\":{}}"), null)).itemList == null);
    }
}
