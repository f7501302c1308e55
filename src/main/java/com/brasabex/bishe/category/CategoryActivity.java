/*
 * Shows the category screen as a two-page ViewPager, one page for category goods and one for
 * brands, with a fixed TabLayout above it. onCreate inflates the layout through the base activity
 * and then runs the view setup in order: it hides the inherited title bar, keeps a reference to
 * the outer layout, and builds the pager's fragments and tab titles.
 */
package com.brasabex.bishe.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.fragment.CategoryFrangment;
import com.brasabex.bishe.common.activity.DoubleClickExitBaseActivity;
import com.brasabex.bishe.common.adapter.CategoryPagerAdapter;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面
 *
 */
public class CategoryActivity extends DoubleClickExitBaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initViews(), since its steps look up views from this
        // layout.
        super.createContentView(savedInstanceState, R.layout.category_activity);
        initViews();
    }

    private void initViews() {
           hideTitleBar();
        initOutLayout();
        initViewPagerAndTabLayout();
    }


    public void initNavigationBar() {
    }

    /**
     * 隐藏titlebar
     */
    private void hideTitleBar() {
         // mTitleHeaderBar is inherited from the base activity, and GONE removes it from layout so
         // it takes no space.
         mTitleHeaderBar.setVisibility(View.GONE);
    }


    /**
     * 通过一个整型值，标识当前的Activity的主面板
     *
     * @return PanelID
     */
    @Override
    public int getPanelID() {
        return 4;
    }

    /**
     * Stays null until initOutLayout runs during onCreate.
     */
    public RelativeLayout outLayout;

    private void initOutLayout() {
        outLayout = (RelativeLayout) findViewById(R.id.cate_out_layout);
    }

    /**
     * 初始化ViewPager和TabLayout
     */
    private void initViewPagerAndTabLayout() {
        // Fragments and titles are built in matching order: position 0 is built from
        // CATEGORY_GOODS_LIST with "cat", and position 1 from CATEGORY_BRAND_LIST with "brand".
        List<Fragment> fragmentViews = new ArrayList<>();
        fragmentViews.add(new CategoryFrangment(HaiRequestApiInfo.CATEGORY_GOODS_LIST, "cat"));
        fragmentViews.add(new CategoryFrangment(HaiRequestApiInfo.CATEGORY_BRAND_LIST, "brand"));
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.category_cat_str));
        titles.add(getResources().getString(R.string.category_brand_str));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_category_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_category_tabs);
        CategoryPagerAdapter categoryListPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),
                fragmentViews, titles);
        // The adapter is set before setupWithViewPager, which creates the tabs from the pager's
        // current adapter; setTabsFromPagerAdapter then fills the tabs again from the same
        // adapter.
        viewPager.setAdapter(categoryListPagerAdapter);
//       配置tablayout属性
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(categoryListPagerAdapter);
    }

    @Override
    protected boolean enableDefaultBack() {
        return false;
    }
}
