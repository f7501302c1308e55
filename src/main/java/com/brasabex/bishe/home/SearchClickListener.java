/*
 * Opens panel 2, the search entry screen, with no arguments on every click, through PanelManager.
 */
package com.brasabex.bishe.home;

import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 标题栏右侧的搜索：打开搜索入口
 */
class SearchClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PanelManager.getInstance().openPanel(2, null);
    }
}
