/*
 * Runs the home screen: a banner header above a brand list, a floating back-to-top button, and a
 * search entry in the title bar. onCreate creates the banner and brand helpers and starts their
 * loads, then sets the content view, sends an update check, sets analytics flags and binds the
 * views. The helpers follow the activity's lifecycle. The brand presenter resumes loading and the
 * banner helper registers in onResume, both are reversed in onPause, and the banner helper alone
 * is destroyed in onDestroy. The update-check reply comes back through UpdateCheckCallback into
 * forceUpdateIfNeeded.
 */
package com.brasabex.bishe.home;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.DoubleClickExitBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.home.controller.BrandPagePresenter;
import com.brasabex.bishe.home.controller.HomeBannerController;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class HomeActivity extends DoubleClickExitBaseActivity {

    public static final String TAG=HomeActivity.class.getSimpleName();

    private HomeBannerController bannerController;

    BrandPagePresenter brandPresenter;

    @Override
    public int getPanelID() {
        return 3;
    }

    @Override
    protected boolean enableDefaultBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopLoad in onPause. The header helper likewise registers here and
        // unregisters in onPause.
        this.brandPresenter.resumeLoad();
        this.bannerController.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.brandPresenter.stopLoad();
        this.bannerController.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The brand presenter has no destroy step here; it is only stopped in onPause.
        this.bannerController.destroy();
    }

	/* ************************************************************************
     * LIFECYCLES
     * ************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Creates the helpers and starts their loads before the content view exists. The views are
        // bound later in initViews(), which dereferences both helpers.
        initControllers();
        super.createContentView(savedInstanceState, R.layout.home_activity);

        // The request runs asynchronously, and its reply may later call forceUpdateIfNeeded.
        this.checkUpdate();
        this.configureAnalytics();

        // Must follow createContentView, because it looks up views of home_activity by id.
        this.initViews();
    }

    /**
     * Both data loads start here, before any view of theirs is bound.
     */
    private void initControllers() {
        this.bannerController = new HomeBannerController();
        this.bannerController.loadBanners();

        this.brandPresenter = new BrandPagePresenter();
        this.brandPresenter.loadData();
    }

    private void initViews() {
        setupHeader();

        // back to top
        FloatingActionButton backTopBtn = (FloatingActionButton) findViewById(R.id.iv_home_back_top);
        backTopBtn.setOnClickListener(new BackTopClickListener(this));
        // Posting defers the margin change until the button has a measured width. Run earlier,
        // getMeasuredWidth would still be 0.
        backTopBtn.post(new FabMarginRunnable(this, backTopBtn));

        // Inflated without a parent, so the header root's own layout attributes are not applied at
        // this point.
        View listHeaderView = this.getLayoutInflater().inflate(R.layout.home_header_layout, null);
        // The header views are bound before brandPresenter.init receives the same header view.
        bannerController.bindViews(listHeaderView);

        ViewGroup rootView = (ViewGroup) findViewById(R.id.rl_home_root_view);
        brandPresenter.init(rootView, listHeaderView, this);
    }

    private void setupHeader() {
        //首页的头部效果
        setHeaderImg(R.drawable.home_logo);
        this.mTitleHeaderBar.getTopDivider().setVisibility(View.VISIBLE);
        setRightText(getString(R.string.search_title_str));
        this.mTitleHeaderBar.setRightOnClickListener(new SearchClickListener());
    }


    /** ************************************************************************************************************* */
    private void checkUpdate() {
        HaiRequest request = new HaiRequest(new UpdateCheckCallback(this));
        request.setApiInfo(HaiRequestApiInfo.CHECK_UPDATE);
        RequestInvoker.invoke(request);
    }

    /**
     * Called with true when the server reports status 2. Umeng's own update check always starts.
     * Only in the forced case is UpdateDialogListener installed, which makes most dialog buttons
     * exit the app.
     */
    final void forceUpdateIfNeeded(boolean forceUpdate) {
        //友盟自己检测更新...
        UmengUpdateAgent.forceUpdate(HaiApplication.instance);

        if (forceUpdate) {
            //后端要求强制升级..
            UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
        }

    }

    /**
     * Turns on encryption and debug mode for Umeng analytics, and debug mode for Umeng update.
     */
    private void configureAnalytics() {
        //umeng 分析...
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(true);
        UpdateConfig.setDebug(true);
    }


}
