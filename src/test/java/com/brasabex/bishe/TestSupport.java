/*
 * Resets shared state between Robolectric tests and drives screens as a user would. Every test
 * calls server() first: it returns the shared server on the port from the app's base URL, restores
 * the seed data, logs out, and clears two pieces of static app state through reflection. logIn,
 * type and click go through real views. reply calls a screen's private callback directly, and
 * until pumps the main looper while it polls a condition.
 */
package com.brasabex.bishe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.TextStyleUtils;

import com.brasabex.bishe.common.event.EventBus;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.net.URI;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The stand-in server on the port the app's setting names, and waiting for replies.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The shared server, back at its seed data, and the app logged out.
     */
    public static ShopServer server() {
        try {
            // Only the port of the base URL is used, so the app's requests reach this server;
            // every test asks for the same port.
            ShopServer server = ShopServer.shared(URI.create(HaiApplication.baseUrl).getPort());
            server.reset();
            LoginManager.getInstance().logout();
            forgetSubscribers();
            forgetLastTap();
            return server;
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens of earlier tests are never paused, so their subscribers would stay on the bus.
     */
    private static void forgetSubscribers() throws ReflectiveOperationException {
        // Reflection reaches the private bus inside the EventBus singleton and empties its handler
        // map, so no subscriber from an earlier test receives this test's events.
        Field busField = EventBus.class.getDeclaredField("bus");
        busField.setAccessible(true);
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(busField.get(EventBus.getInstance()))).clear();
    }

    /**
     * Each test's clock starts again, so an earlier test's last tap could pass for a double tap.
     */
    private static void forgetLastTap() throws ReflectiveOperationException {
        Field last = TextStyleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Writing 0 to the static field makes the first tap of each test compare against time
        // zero.
        last.setLong(null, 0);
    }

    /**
     * Logs the seeded user in through the login screen.
     */
    public static void logIn() {
        android.app.Activity login = org.robolectric.Robolectric.buildActivity(
                com.brasabex.bishe.loginregister.LoginActivity.class).setup().get();
        type(login, com.brasabex.bishe.R.id.et_login_username, "13800000000");
        type(login, com.brasabex.bishe.R.id.et_login_password, "123456");
        click(login, com.brasabex.bishe.R.id.tv_login_confirm_btn);
        // Returns once the login reply has set the logged-in state, or fails after the ten second
        // limit of until.
        until(() -> LoginManager.getInstance().isLoggedIn());
    }

    /**
     * Turns off a pull-to-refresh layout's timings, which need a running clock.
     */
    public static void instant(com.brasabex.bishe.views.PtrMaterialFrameLayout ptr) {
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.setLoadingMinTime(0);
    }

    /**
     * Hands a reply straight to one of a screen's own request callbacks (its inner class of that
     * name), for reply shapes the stand-in server never sends.
     */
    public static void reply(Object screen, String callback, com.brasabex.bishe.common.network.ApiResponse response) {
        try {
            for (Class<?> inner : screen.getClass().getDeclaredClasses()) {
                if (inner.getSimpleName().equals(callback)) {
                    // Takes the first declared constructor and calls it with the screen as its
                    // only argument, which fits a non-static inner class; any other constructor
                    // shape throws, and the throw becomes an AssertionError.
                    java.lang.reflect.Constructor<?> constructor = inner.getDeclaredConstructors()[0];
                    constructor.setAccessible(true);
                    ((com.brasabex.bishe.common.network.interfaces.RequestCallback) constructor.newInstance(screen))
                            .onResponse(response);
                    return;
                }
            }
            throw new AssertionError("no callback " + callback);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(android.app.Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from worker threads).
     */
    public static void until(BooleanSupplier condition) {
        // The limit is ten seconds of wall time, not looper time. Each round idles the looper,
        // checks the condition, then sleeps 20 ms so worker threads can deliver. After the
        // deadline the condition is checked once more before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
