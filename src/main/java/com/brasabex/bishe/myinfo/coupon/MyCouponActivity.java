/*
 * Shows the available, used and expired coupon lists as three MyCouponFragment pages in a
 * ViewPager tied to a fixed-mode TabLayout. The fragment list and the title list are built in the
 * same order, so page index matches tab index. updateTabTitles relies on that order when it writes
 * counts to tabs 0, 1 and 2. The loading-dialog wrappers and updateTabTitles are public so other
 * classes can drive this screen.
 */
package com.brasabex.bishe.myinfo.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.adapter.CategoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends TitleBaseActivity {

    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prepareLayout();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon_activity);
        // The pager must be set up after setContentView, because it looks up the pager and tab
        // views in that layout.
        setupViewPager();
    }

    private void prepareLayout() {

    }

    private void setupViewPager() {
        initHeader();
        List<Fragment> list = new ArrayList<>();
        list.add(MyCouponFragment.newInstance(MyCouponFragment.TYPE_AVAILABLE));
        list.add(MyCouponFragment.newInstance(MyCouponFragment.TYPE_USED));
        list.add(MyCouponFragment.newInstance(MyCouponFragment.TYPE_EXPIRED));

        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.my_coupon_unused_str));
        titleList.add(getResources().getString(R.string.my_coupon_has_been_used_str));
        titleList.add(getResources().getString(R.string.my_coupon_expired));

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_coupon_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tl_coupon_tabs);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), list, titleList);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive while swiping, so each tab
        // keeps its loaded list and does not reload when revisited.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    private void initHeader() {
        setHeaderTitle(getString(R.string.my_coupon_title));
    }

    @Override
    public int getPanelID() {
        return 17;
    }

    public void hideLoadingView(){
        hideLoadingDialog();
    }

    public void showLoadingView(){
        showLoadingDialog();
    }

    /**
     * Titles are rebuilt from the resource strings on every call, so repeated updates replace the
     * counts rather than append to them. For example, unused "3" gives the unused title followed
     * by "(3)". The indices assume the three tabs added in setupViewPager.
     */
    public void updateTabTitles(String unused,String used, String expired){
        tabLayout.getTabAt(0).setText(getResources().getString(R.string.my_coupon_unused_str)+"("+unused+")");
        tabLayout.getTabAt(1).setText(getResources().getString(R.string.my_coupon_has_been_used_str)+"("+used+")");
        tabLayout.getTabAt(2).setText(getResources().getString(R.string.my_coupon_expired)+"("+expired+")");
    }
}
