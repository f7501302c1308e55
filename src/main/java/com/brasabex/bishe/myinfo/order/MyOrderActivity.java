/*
 * Shows the user's orders as four tabs (all, unpaid, unshipped, awaiting receipt), each a
 * MyOrderFragment for one order type, in a ViewPager tied to a TabLayout. An optional intent extra
 * picks which tab is shown first. readOpenPage runs before the layout is built, so openPage is
 * already set when setupViewPager picks the starting tab.
 */
package com.brasabex.bishe.myinfo.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.adapter.CategoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends TitleBaseActivity {

    /**
     * Intent extra key. The value is compared with the MyOrderFragment TYPE_ constants; a missing
     * value, TYPE_ALL or an unknown value leaves the first tab selected.
     */
    public static final String EXTRA_OPEN_PAGE = "open_page";

    private ViewPager viewPager;
    private String openPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only needs getIntent, so it can run before super.onCreate; openPage must be set before
        // setupViewPager reads it.
        readOpenPage();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
        setupViewPager();
    }

    private void readOpenPage() {
        if (getIntent() != null) {
            openPage = getIntent().getStringExtra(EXTRA_OPEN_PAGE);
        }
    }

    @Override
    public int getPanelID() {
        return 19;
    }

    private void setupViewPager() {
        setHeaderTitle(R.string.my_order_title_str);
        // pages and titles are parallel lists, so index i in both describes the same tab. The
        // switch below depends on this order: all=0, notpay=1, notship=2, notreceive=3.
        List<Fragment> pages = new ArrayList<>();
        pages.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_ALL));
        pages.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_NOT_PAY));
        pages.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_NOT_SHIP));
        pages.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_NOT_RECEIVE));
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.my_order_all_tab_str));
        titles.add(getResources().getString(R.string.my_order_to_be_paid_tab_str));
        titles.add(getResources().getString(R.string.my_order_to_be_send_tab_str));
        titles.add(getResources().getString(R.string.my_order_to_be_received_tab_str));
        viewPager = (ViewPager) findViewById(R.id.vp_my_order_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_my_order_tabs);
        // The adapter gets both lists; the tabs take their labels from the adapter's titles.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), pages, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // Example: openPage "notship" matches TYPE_NOT_SHIP, so setCurrentItem(2) opens the third
        // tab. An empty or null extra skips the switch and keeps tab 0.
        if (!TextUtils.isEmpty(openPage)){
            switch (openPage){
                case MyOrderFragment.TYPE_NOT_PAY:
                    viewPager.setCurrentItem(1);
                    break;
                case MyOrderFragment.TYPE_NOT_SHIP:
                    viewPager.setCurrentItem(2);
                    break;
                case MyOrderFragment.TYPE_NOT_RECEIVE:
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    break;
            }
        }
    }
}
