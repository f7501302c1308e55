package com.brasabex.bishe.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * 底部导航栏：首页、分类、购物车、我的四个tab，点击打开对应的页面。
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {

    private static final int[] PANEL_IDS = {3, 4, 5, 6};
    private static final int[] TITLES = {R.string.navi_home, R.string.navi_category,
            R.string.navi_shopping_car, R.string.navi_my};

    private int currentPanelId = -1;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PANEL_IDS.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(PANEL_IDS[i]);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Highlights the tab of the screen in front.
     */
    public void onResume(int panelId) {
        currentPanelId = panelId;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = (Integer) tab.getTag() == panelId;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.app_hai_main_color : R.color.app_font_color_2f));
        }
    }

    @Override
    public void onClick(View v) {
        int panelId = (Integer) v.getTag();
        if (panelId == currentPanelId) {
            return;
        }
        // Tab roots are kept and brought to the front; home slides in from the left.
        Bundle bundle = new Bundle();
        bundle.putBoolean("navi_to_home_tag", panelId == 3);
        PanelManager.getInstance().openPanel(panelId, bundle, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
