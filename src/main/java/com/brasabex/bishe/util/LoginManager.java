/*
 * Keeps the current user in a singleton and mirrors it into CacheStore under one key, so it
 * survives restarts; init() must load it first. login() parks a callback and opens the login
 * panel, and notifyLoginChanged() runs that callback once if a user with a token is then present.
 */
package com.brasabex.bishe.util;

import android.content.Context;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.loginregister.data.UserDO;

/**
 * 登录状态：当前用户和它的token，保存在CacheStore里，重启后仍在。
 */
public class LoginManager {

    private static final String USER_KEY = "login_user_key";

    private static final LoginManager instance = new LoginManager();

    private UserDO user;

    /**
     * The action of the screen that asked for a login, run once the login succeeds.
     */
    private LoginCallback pendingCallback;

    public interface LoginCallback {
        void onLoginSuccess();
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Reads the user kept from the last run.
     */
    public void init() {
        user = CacheStore.get(USER_KEY, UserDO.class);
    }

    public boolean isLoggedIn() {
        // A user without a token counts as logged out.
        return user != null && user.token != null;
    }

    public UserDO getUserInfo() {
        return user;
    }

    public void setUser(UserDO user) {
        this.user = user;
        // A null user is written too, which clears the stored copy.
        CacheStore.put(USER_KEY, user);
    }

    public void setNickName(String nickName) {
        // Without a current user, the new nickname is dropped.
        if (user != null) {
            user.nick_name = nickName;
            CacheStore.put(USER_KEY, user);
        }
    }

    public void logout() {
        user = null;
        pendingCallback = null;
        CacheStore.put(USER_KEY, null);
    }

    /**
     * Opens the login screen; after a login the callback runs.
     */
    public void login(Context context, LoginCallback callback) {
        // A second login() before notification replaces the earlier callback, which then never
        // runs.
        pendingCallback = callback;
        PanelManager.getInstance().openPanel(9, null);
    }

    /**
     * Runs the action that waited for this login.
     */
    public void notifyLoginChanged() {
        LoginCallback callback = pendingCallback;
        // Cleared before the call so the callback runs at most once, and is discarded if no
        // logged-in user is present.
        pendingCallback = null;
        if (callback != null && isLoggedIn()) {
            callback.onLoginSuccess();
        }
    }
}
