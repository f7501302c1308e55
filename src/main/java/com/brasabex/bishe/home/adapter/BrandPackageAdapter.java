/*
 * Renders each brand package as a row with name, slogan, a "more" control and a nested list of
 * that brand's series. For a brand with series, binding builds a new SeriesAdapter and
 * RecyclerViewBuilder for the holder's nested list. It attaches a click listener that reads from
 * that same adapter, and fixes the nested list's height to one row height per series. A brand
 * without series clears the nested adapter and returns its height to wrap_content, so a recycled
 * row does not keep the previous brand's list.
 */
package com.brasabex.bishe.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.home.holder.BrandViewHolder;
import com.brasabex.bishe.home.data.HomeBrandPackageItemDO;
import com.brasabex.bishe.home.data.HomeBrandSeriesItemDO;

public class BrandPackageAdapter extends BaseRecyclerAdapter<HomeBrandPackageItemDO> {

    // Height of one series row: info area plus the picture (5/9 of the screen width)
    private final static int itemHeight = HaiApplication.context.getResources().getDimensionPixelOffset(R.dimen.home_series_list_item_info_height) + HaiApplication.screenWidth * 5 / 9;

    public BrandPackageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.home_brand_list_item, null);
        if (v != null) {
            return new BrandViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder, a holder of another type, or an item that is not a HomeBrandPackageItemDO
        // leaves the holder untouched.
        if (holder != null && holder instanceof BrandViewHolder && getItem(position) instanceof HomeBrandPackageItemDO) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            final HomeBrandPackageItemDO item = getItem(position);

            // Empty text is set explicitly rather than skipped, so a recycled holder never shows
            // the name of the brand it displayed before.
            if (!TextUtils.isEmpty(item.brandName)) {
                brandViewHolder.brandNameView.setText(item.brandName);
            } else {
                brandViewHolder.brandNameView.setText("");
            }

            if (!TextUtils.isEmpty(item.brandSoglan)) {
                brandViewHolder.brandSloganView.setText(item.brandSoglan);
            } else {
                brandViewHolder.brandSloganView.setText("");
            }

            // A new listener is made on every bind and captures this item, so a recycled "more"
            // control always opens the brand now shown.
            brandViewHolder.brandMoreIndicator.setOnClickListener(new BrandPackageClickListener(this, item));
            if (item.series != null && item.series.size() > 0) {
                RecyclerViewBuilder builder = new RecyclerViewBuilder<HomeBrandSeriesItemDO>(activity);
                SeriesAdapter adapter = new SeriesAdapter(activity);
                adapter.addItems(item.series);
                builder.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)).setRecyclerView(brandViewHolder.seriesListView).setAdapter(adapter).build();
                // The listener reads from this adapter, so positions index exactly item.series.
                brandViewHolder.seriesListView.setOnItemClickListener(new SeriesItemClickListener(this, adapter));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandViewHolder.seriesListView.getLayoutParams();
                // Only the height is changed; if the list has no layout params yet, it keeps its
                // layout height. The cast assumes the parent is a LinearLayout.
                if (layoutParams != null) {
                    // Example: 3 series on a 1080px-wide screen gives 3 × (info height + 600px),
                    // so the nested list is tall enough for every series row.
                    layoutParams.height = itemHeight * item.series.size();
                }
            } else {
                // A recycled holder drops the series list and height of the brand it showed.
                brandViewHolder.seriesListView.setAdapter(null);
                if (brandViewHolder.seriesListView.getLayoutParams() != null) {
                    brandViewHolder.seriesListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
    }
}
