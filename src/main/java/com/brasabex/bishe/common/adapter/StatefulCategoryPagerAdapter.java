/*
 * Same fragment-and-title pager as CategoryPagerAdapter, but built on FragmentStatePagerAdapter,
 * which removes fragments far from the current page and restores their saved state when they come
 * back.
 */
package com.brasabex.bishe.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对需要 使用Fragment saveState 的 页面
 */
public class StatefulCategoryPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    public StatefulCategoryPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        // Lists are stored by reference; addFragments appends to the caller's own list.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragments(List<Fragment> fragments) {
        this.fragments.addAll(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must also be valid in titles, since getCount is taken from fragments alone.
        return titles.get(position);
    }

}
