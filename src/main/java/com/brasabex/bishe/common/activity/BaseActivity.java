/*
 * Base activity that ties every screen into the app's panel, lifecycle and analytics handling.
 * onCreate registers the activity with PanelManager and HaiApplication, and onDestroy and finish
 * unregister it. Each lifecycle callback forwards to a LifeCycleComponentManager, so components
 * added through addComponent follow the activity's visibility. onResume and onPause pair EventBus
 * registration with MobclickAgent reporting, and back key presses go first to the subclass's
 * onPanelKeyDown and fall back to returnBack, which closes the current panel.
 */
package com.brasabex.bishe.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.debug.DebugFlag;
import com.brasabex.bishe.debug.DebugControlDialog;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.net.NetworkUtil;
import com.brasabex.bishe.common.panel.PanelHost;
import com.brasabex.bishe.common.panel.PanelLevelHelper;
import com.brasabex.bishe.common.panel.PanelManager;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

import java.util.Map;

/**
 * 封装了主Activity用户动作和基本UI响应的基类 <p/>
 * <p/>
 * 基类封装了 1) 基本动作的响应能力 \n 2) 声明周期的分发能力 \n 3) Panel管理能力 \n
 * 4) 提供页面相应的Util函数 \n
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements PanelHost, IComponentContainer {

    public static final String TAG = "【BaseActivity】---->";

    /**
     * Stays null until createPage receives a map; after that, later maps are merged into it.
     */
    private Map<String, String> pageArgsMap;

    protected String src = "";

    /**
     * Kept only for the PanelHost getter and setter; nothing else in this class changes it.
     */
    private int panelstatus = 0;

    private String pageName = ""; // 页面名称
    private String pageArgs = ""; // 页面参数

    // 手动管理已注册组件的生命周期分发
    private LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();

    /**
     * 设置 pageName
     *
     * @param pageName
     */
    public void createPage(String pageName) {
        createPage(pageName, null);
    }

    /**
     * 设置 pageName、pageArgs
     * <pre>创建Page对象时，只需关注PageId即可，PageId以“Page_”开头
     *
     * Example：
     * 假设PageId等于HomePage，则设置pageName等于Page_HomePage
     *
     * </pre>
     *
     * @param pageName
     * @param pageArgs
     */
    protected void createPage(String pageName, String pageArgs) {
        createPage(pageName, pageArgs, null);
    }

    /**
     * 设置 pageName、pageArgs、pageArgsMap
     *
     * @param pageName    页面名称
     * @param pageArgs    页面参数
     * @param pageArgsMap 设置页面参数的Map数据结构，已有时合并到现有Map中
     */
    protected void createPage(String pageName, String pageArgs, Map<String, String> pageArgsMap) {
        // Strips the prefix, e.g. Page_HomePage becomes HomePage; replaceAll removes every
        // occurrence of Page_, not only the leading one.
        if (pageName != null && pageName.startsWith("Page_")) {
            pageName = pageName.replaceAll("Page_", "");
        }
        this.pageName = pageName;
        this.pageArgs = pageArgs;

        // 设置 pageArgsMap
        if (this.pageArgsMap != null) {
            if (pageArgsMap != null) {
                this.pageArgsMap.putAll(pageArgsMap);
            }
        } else {
            // The caller's map object itself is stored, so the next createPage call with a map
            // writes into it.
            this.pageArgsMap = pageArgsMap;
        }
    }

    /**
     * 此处预留Activity的继承判断已经部分VIEW的显示隐藏控制
     */
    private boolean needHideActionBar() {
        if (this instanceof DoubleClickExitBaseActivity) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 此处预留类拓展空间已给系统VIEW的显示隐藏控制
     */
    @Override
    public void setContentView(View view) {
        if (needHideActionBar()) {

        }
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so PanelManager already knows this panel while
        // creation runs.
        PanelManager.getInstance().addPanel(getPanelID(), this);
        HaiApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One-shot flag, cleared before opening panel 3, so only the first activity to start after
        // it is set opens that panel.
        if (HaiApplication.needOpenPanelOnStart) {
            HaiApplication.needOpenPanelOnStart = false;
            PanelManager.getInstance().openPanel(3, null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    protected void onResume() {
        // Recorded before super.onResume, so the field already points here while the resume runs.
        HaiApplication.currentActivity = this;
        super.onResume();
        mComponentContainer.onBecomesVisibleFromPartiallyInvisible();
        // Pairs with the unregister in onPause, so this activity receives events only while
        // resumed.
        EventBus.getInstance().register(this);

        // Checked on each resume, so returning to any screen while offline shows the long
        // network-error toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), R.string.notice_networkerror, Toast.LENGTH_LONG).show();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PanelManager.getInstance().onNewIntent(getPanelID());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
        mComponentContainer.onBecomesPartiallyInvisible();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    protected void onDestroy() {
        // Components are destroyed first, then the activity leaves HaiApplication's list, the
        // content view is stripped and the panel is unregistered, all before super.onDestroy.
        mComponentContainer.onDestroy();
        HaiApplication.removeActivity(this);
        if (getRootView() != null) {
            try {
                unbindDrawables(getRootView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PanelManager.getInstance().removePanel(getPanelID());
        super.onDestroy();
    }

    /**
     * Clears the given view's background and, for a ViewGroup, detaches its children without
     * visiting them.
     */
    public void unbindDrawables(View view) {
        if (view != null)
            view.setBackgroundDrawable(null);

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void finish() {
        PanelManager.getInstance().removePanel(getPanelID());
        super.finish();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return true;
    }

    /**
     * 获取Panel对应的Id
     *
     * @return id: Panel id
     */
    @Override
    public abstract int getPanelID();

    /**
     * 获取当前PanelId对应的PanelLevel
     *
     * @return
     */
    @Override
    public int getPanelLevel() {
        return PanelLevelHelper.getLevel(getPanelID());
    }

    @Override
    public int getPanelStatus() {
        return panelstatus;
    }

    @Override
    public void setPanelStatus(int status) {
        this.panelstatus = status;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A finishing activity swallows every key, so nothing reaches the framework.
        if (isFinishing()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back event acts; auto-repeats from a held key are still consumed by
            // the return below.
            if (event.getRepeatCount() == 0) {
                // The subclass gets the first chance; returnBack runs only when onPanelKeyDown
                // reports the key as unhandled.
                if (!onPanelKeyDown(keyCode, event)) {
                    returnBack();
                }
            }
            return true;
        } else if (DebugFlag.debuggable) {
            // When DebugFlag.debuggable is set, holding volume-down until it repeats opens the
            // debug control dialog.
            if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                new DebugControlDialog(this).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面响应按键事件
     *
     * @param keyCode
     * @param event
     * @return true: 已经相应 false: 没有处理
     */
    protected abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);


    /**
     * 返回上一页面，子Panel要处理返回，需重载此函数
     */
    public void returnBack() {
        PanelManager.getInstance().closeCurrentPanel();
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    public void hideKeyboardForCurrentFocus() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (getCurrentFocus() != null)
            im.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
    }
}
