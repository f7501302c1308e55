/*
 * Shows a web page, or hands a link to LinkHandler, using the URL and title taken from the
 * starting intent's extras. onCreate must run readIntent, initViews and loadContent in that order,
 * because loading needs both the url field and the configured webView. Both the hardware back key
 * and the title bar button go through handleBack, which walks back through web history before
 * closing the panel.
 */
package com.brasabex.bishe.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.common.utils.StringResolver;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.LinkHandler;
import com.brasabex.bishe.util.UrlRecorder;

/**
 * webview通用界面
 */
public class CommonWebViewActivity extends TitleBaseActivity {

    private final static String TAG = CommonWebViewActivity.class.getSimpleName();
    /***
     * 页面加载URL
     */
    private String  url;

    private HaiWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_activity);
        readIntent();
        initViews();
        loadContent();
    }

    private void initViews(){
        webView = (HaiWebView) findViewById(R.id.wv_common_webview_webview);
        // Page scripts reach a JsBridge instance under the global name jsObjAndroid.
        webView.addJavascriptInterface(new JsBridge(), "jsObjAndroid");
        webView.setWebViewClientListener(new WebViewLoadingClient(this));

        mTitleHeaderBar.setLeftOnClickListener(new BackClickListener(this));
    }

    /**
     * Goes back one page while history exists; the current panel is closed only when there is
     * nothing left to go back to.
     */
    final void handleBack() {
       if(!webView.canGoBack()){
           PanelManager.getInstance().closeCurrentPanel();
       }else{
           webView.goBack();
       }
    }

    @Override
    public int getPanelID() {
        return 8;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true consumes the key, so the default back behaviour never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    /**
     * 解析bundle数据
     */
    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bd = getIntent().getExtras();
            try {
                url = StringResolver.resolve(bd.getString("webview_load_url"));
                String title = bd.getString("webview_title");
                // A missing or empty title falls back to the default header text 必奢.
                setHeaderTitle(TextUtils.isEmpty(title)?"必奢":title);
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing fails, url may stay null, and loadContent then loads nothing.
                Logger.error(TAG, "解析bundle数据出错！错误原因是:" + e);
            }
        }
    }

    /**
     * 初始化加载的内容
     */
    private void loadContent() {
        if(!TextUtils.isEmpty(url)){
            //支持跳转
            if(url.startsWith("http")||url.startsWith("https")){
                UrlRecorder.record(this,url);
                webView.loadUrl(url);
            }
            else{
                LinkHandler.handle(this,true,url);
            }
        }
    }
}
