/*
 * Shows the good's gallery as a slider banner with a page indicator, plus a label for out-of-stock
 * or sold-out goods. initViews sizes the banner from the screen width and hides the label.
 * bindGoodDetail shows the label when needed and hands the image URLs to setImages, which builds
 * the adapter and starts playback.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.views.gallery.IndicatorContainer;
import com.brasabex.bishe.views.gallery.SliderBanner;

import in.srain.cube.image.CubeImageView;

import java.util.List;

public class GoodDetailGoodImgBannerFragment extends GoodDetailBizFragment {

    private SliderBanner banner;
    private IndicatorContainer indicator;
    private TextView validityView;

    @Override
    protected int getLayoutResId() {
        return R.layout.good_detail_good_banner_fragment;
    }

    @Override
    protected void initViews() {
        banner = (SliderBanner) rootView.findViewById(R.id.sb_good_detail_good_banner);
        // Height is width × 10 / 9 in integer math, so a width of 1080 gives 10800 / 9 = 1200.
        banner.getLayoutParams().height = HaiApplication.screenWidth * 10 / 9; // 高宽比是10/9
        indicator = (IndicatorContainer) rootView.findViewById(R.id.dc_good_detail_banner_indicator);
        validityView = (TextView) rootView.findViewById(R.id.tv_good_detail_validity);
        // The label stays hidden unless bindGoodDetail finds one of the two states.
        validityView.setVisibility(View.GONE);
    }

    @Override
    protected void bindGoodDetail(@NonNull GoodDetailDO detail) {
        // Out of stock is checked first, so its message wins when both flags hold.
        if (detail.isGoodOutOfStock()) {
            validityView.setText(R.string.out_of_stock_msg);
            validityView.setVisibility(View.VISIBLE);
        } else if (detail.isGoodSoldOut()) {
            validityView.setText(R.string.sold_out_msg);
            validityView.setVisibility(View.VISIBLE);
        }
        setImages(detail.goodsgallery);
    }

    public void setImages(List<String> urls) {
        // A null or empty list leaves the banner without an adapter and without playback.
        if (urls == null || urls.size() == 0) {
            return;
        }

        BannerAdapter adapter = new BannerAdapter();
        adapter.setData(urls);
        banner.setAdapter(adapter);
        // The indicator shows one mark per URL in the list.
        indicator.setNum(urls.size());
        banner.beginPlay();
    }

    // ========================= BannerAdapter =========================

    private class BannerAdapter extends com.brasabex.bishe.views.gallery.BannerAdapter<String> {
        @Override
        public View getView(LayoutInflater inflater, int position) {
            // A new item view is inflated for every position requested.
            View view = inflater.inflate(R.layout.good_detail_img_banner_item, null);

            String url = (String) getItem(position);

            // An empty URL gives an item view with no image and no tag.
            if (!TextUtils.isEmpty(url)) {
                CubeImageView imageView = (CubeImageView) view.findViewById(R.id.iv_goode_detail_banner_item);
                imageView.setAdjustViewBounds(false);
                imageView.loadImage(GoodDetailGoodImgBannerFragment.this.imageLoader, url);
                // The tag records the real position from the base adapter, not the raw position
                // passed in.
                view.setTag(new BannerItemTag(getRealPosition(position), url));
            }

            return view;
        }
    }

    /**
     * Pairs a gallery index with its image URL.
     */
    private static class BannerItemTag {
        private int index;
        private String imageUrl;


        private BannerItemTag(int index, String imageUrl) {
            this.index = index;
            this.imageUrl = imageUrl;
        }
    }
}
