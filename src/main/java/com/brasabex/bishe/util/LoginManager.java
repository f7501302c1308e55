package com.brasabex.bishe.util;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.loginregister.data.UserDO;

/**
 * 登录状态：当前用户和它的token，保存在CacheStore里，重启后仍在。
 */
public class LoginManager {

    private static final String USER_KEY = "login_user_key";

    private static final LoginManager instance = new LoginManager();

    private UserDO user;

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
        return user != null && user.token != null;
    }

    public UserDO getUserInfo() {
        return user;
    }
}
