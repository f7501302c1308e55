/*
 * A PagerAdapter whose pages are views made by the subclass, one per data item, with the view
 * itself as the page key.
 */
package com.brasabex.bishe.views.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a SliderBanner: one view per item of the data.
 */
public abstract class BannerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // Null becomes an empty list; otherwise the caller's list is held itself, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        int realPosition = getRealPosition(position);
        return realPosition < 0 ? null : data.get(realPosition);
    }

    /**
     * The index into the data of a page; -1 with no data.
     */
    public int getRealPosition(int position) {
        // The modulo maps any position onto the data: with 3 items, position 4 gives 1.
        return data.isEmpty() ? -1 : position % data.size();
    }

    public abstract View getView(LayoutInflater inflater, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
