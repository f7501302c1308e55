/*
 * Core no-IO startup step that initializes CacheStore and then LoginManager. Any exception is
 * logged and swallowed, and it still returns true.
 */
package com.brasabex.bishe.start.init;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.util.LoginManager;

public class CacheCenterInitAction implements InitAction {

    @Override
    public boolean execute() {
        try {
            // LoginManager is initialized after the cache, and it is skipped if CacheStore.init
            // throws.
            CacheStore.init();
            LoginManager.getInstance().init();
        } catch (Exception e) {
            Logger.info("HaiCacheCenterModule.init", e.toString());
        }
        return true;
    }

}
