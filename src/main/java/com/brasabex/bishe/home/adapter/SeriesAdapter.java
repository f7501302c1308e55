/*
 * Binds series items into the nested list that BrandPackageAdapter builds for each brand. Each row
 * shows the series name and promo image, and a minimum price whose trailing suffix is drawn
 * smaller. Each field is set only when its value is non-empty. Otherwise the view keeps whatever
 * it currently shows.
 */
package com.brasabex.bishe.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.home.holder.SeriesViewHolder;
import com.brasabex.bishe.home.data.HomeBrandSeriesItemDO;

public class SeriesAdapter extends BaseRecyclerAdapter<HomeBrandSeriesItemDO> {

    public SeriesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.home_series_list_item, null);
        if (v != null) {
            return new SeriesViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of another type, or items that are not HomeBrandSeriesItemDO, are skipped
        // without changing the row.
        if (holder instanceof SeriesViewHolder && getItem(position) instanceof HomeBrandSeriesItemDO) {
            SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
            HomeBrandSeriesItemDO item = getItem(position);
            if (!TextUtils.isEmpty(item.seriesName)) {
                seriesViewHolder.seriesNameView.setText(item.seriesName);
            }

            if (!TextUtils.isEmpty(item.seriesPromoLogo)) {
                // imageLoader comes from BaseRecyclerAdapter, which this adapter shares with the
                // brand adapter's base type.
                seriesViewHolder.seriesImageView.loadImage(imageLoader, item.seriesPromoLogo);
            }

            if (!TextUtils.isEmpty(item.minPrice)) {
                // Last character is drawn smaller (12dp)
                SpannableStringBuilder spannableString = new SpannableStringBuilder("￥" + item.minPrice + "起");
                // Example: minPrice "99" builds "￥99起", which has length 4, so the span covers
                // index 3 to 4, the final "起" only.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                seriesViewHolder.seriesMinPriceView.setText(spannableString);
            }
        }
    }
}
