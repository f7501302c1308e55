/*
 * Base for top-level screens where pressing back twice within two seconds exits the app.
 * Subclasses call a createContentView overload from their onCreate to run the inherited creation,
 * set the layout and look up the NavigationBar, which onResume refreshes with this panel's id.
 * Being this type also makes BaseActivity.needHideActionBar return false.
 */
package com.brasabex.bishe.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.callback.ActionCallback;
import com.brasabex.bishe.common.navigation.NavigationBar;
import com.brasabex.bishe.util.ToastUtil;

/**
 * 封装了双击退出操作的基类 <p/>
 * <p/>
 * 基类封装了 1) Back双击机制；\n 2) NavigationBar 的初始化与刷新； \n
 *
 */
public abstract class DoubleClickExitBaseActivity extends TitleBaseActivity implements ActionCallback {

    protected NavigationBar navigationBar;

    private long lastBackTime = 0;

    protected void createContentView(Bundle savedInstanceState, int layoutId,
                                     int statusBarColorId) {
        // The inherited onCreate runs before the layout is set and before the navigation bar is
        // looked up.
        super.onCreate(savedInstanceState);
        setContentViewAndSystemBarTint(layoutId, statusBarColorId);
        initNavigationBar();
    }

    protected void createContentView(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initNavigationBar();
    }

    private void initNavigationBar() {
        // Null when the layout has no view with this id; onResume checks for that.
        navigationBar = (NavigationBar) findViewById(R.id.ngb_navi_bar);

    }

    /**
     * 复用已有实例时，根据参数选择转场动画
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //取消转场动画
        overridePendingTransition(0, 0);
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // A true navi_to_home_tag slides in from the left; false or missing slides in from the
            // right.
            if (bundle.getBoolean("navi_to_home_tag", false)) {
                overridePendingTransition(R.anim.app_slide_left_in, R.anim.app_slide_right_out);
            } else {
                overridePendingTransition(R.anim.app_slide_right_in, R.anim.app_slide_left_out);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationBar != null) {
            navigationBar.onResume(this.getPanelID());
        }
    }

    /**
     * 主页面双击事件处理
     *
     * @param keyCode
     * @param event
     * @return true: 已经相应 false: 没有处理
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackTime starts at 0, so the first press always shows the toast. E.g. a press at
            // 10000 ms records 10000; another at 11500 ms is only 1500 ms later, not over 2000,
            // and exits.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtil.show(R.string.click_back_quit_message);
                lastBackTime = System.currentTimeMillis();
            } else {
                HaiApplication.exitApp();
            }
            return true;
        }
        // Every key reaching this method is reported as handled, so BaseActivity never calls
        // returnBack for these screens unless a subclass overrides this.
        return true;
    }

    /**
     * 定义当前页面的PanelId
     *
     * @return id 当前Panel id
     */
    @Override
    public int getPanelID() {
        return 0;
    }

    /**
     * 供子类扩展
     */
    protected void onSetup() {
    }

    /**
     * Actilvity 被覆盖到下面或者锁屏时被调用
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void execute() {

    }

    private void reset() {

    }


    private void handleView(View view) {
    }

    private void handleIndex(int position) {
    }

}
