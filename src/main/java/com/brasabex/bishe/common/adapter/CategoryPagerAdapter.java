/*
 * Feeds a ViewPager with a list of fragments and a parallel list of tab titles, with
 * FragmentPagerAdapter keeping each created fragment in the FragmentManager.
 */
package com.brasabex.bishe.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    public CategoryPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        // The caller's lists are kept, not copied, so addFragments and outside changes affect the
        // same lists.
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
        // Titles are indexed like fragments, so titles needs at least getCount entries.
        return titles.get(position);
    }


}
