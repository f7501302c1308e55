package com.brasabex.bishe.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.debug.DebugControlDialog;
import com.brasabex.bishe.start.WelcomeActivity;
import com.brasabex.bishe.start.init.InitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局的上下文、屏幕尺寸和服务器地址，并运行启动初始化。
 */
public class HaiApplication extends Application {

    public static HaiApplication instance;
    public static Application app;
    public static Context appContext;
    public static Context context;

    /**
     * The resumed activity; the expired-token dialog is shown on it.
     */
    public static Activity currentActivity;

    public static boolean needOpenPanelOnStart = false;

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /**
     * The face of the address list's "set default" text.
     */
    public static Typeface typeface = Typeface.DEFAULT_BOLD;

    /**
     * Scheme and host of the API and of the H5 pages, picked from res/values/settings.xml by the
     * environments the debug dialog stores.
     */
    public static String baseUrl;
    public static String h5BaseUrl;

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        appContext = getApplicationContext();
        context = appContext;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        InitManager.getInstance().init();
        baseUrl = pickUrl(R.array.api_base_urls, DebugControlDialog.apiEnvCacheKey, "2");
        h5BaseUrl = pickUrl(R.array.h5_base_urls, DebugControlDialog.staticH5EnvCacheKey, "1");
    }

    private String pickUrl(int arrayId, String envKey, String defaultEnv) {
        String[] urls = getResources().getStringArray(arrayId);
        String env = CacheStore.get(envKey, String.class);
        int index = Integer.parseInt(TextUtils.isEmpty(env) ? defaultEnv : env);
        return urls[index];
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Starts the app again from the splash in a new task and ends this process, so the next one
     * reads the stored environments.
     */
    public static void restartApp() {
        Intent intent = new Intent(appContext, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appContext.startActivity(intent);
        exitApp();
    }
}
