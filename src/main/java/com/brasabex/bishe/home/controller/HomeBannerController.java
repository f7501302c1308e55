/*
 * Loads home banners from the network and shows them in an auto-playing SliderBanner with a page
 * indicator. bindViews must run before showBanners or destroy, since it finds the views and
 * creates the image loader. Each slide view is tagged with its item, and one shared
 * BannerClickListener reads that tag to route taps. Between register and unregister, a
 * BrandRefreshEvent triggers a fresh banner load.
 */
package com.brasabex.bishe.home.controller;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.home.data.HomeBannerItemDO;
import com.brasabex.bishe.views.gallery.IndicatorContainer;
import com.brasabex.bishe.views.gallery.SliderBanner;
import com.squareup.otto.Subscribe;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;

import java.util.List;

public class HomeBannerController {

    private SliderBanner banner;
    private IndicatorContainer indicator;
    private BannerAdapter bannerAdapter = new BannerAdapter();
    private ImageLoader imageLoader;
    private HaiRequest bannerRequest;
    private View.OnClickListener itemClickListener = new BannerClickListener(this);

    public void bindViews(View view) {
        banner = (SliderBanner) view.findViewById(R.id.sb_home_banner);
        // The banner height is 3/5 of the screen width; for example, 1080px wide gives 648px.
        banner.getLayoutParams().height = HaiApplication.screenWidth * 3 / 5;
        indicator = (IndicatorContainer) banner.findViewById(R.id.dc_home_banner_indicator);
        imageLoader = ImageLoaderFactory.create(banner.getContext());
    }

    public void loadBanners() {
        // The request is built once on first use and sent again on every later load.
        if (bannerRequest == null) {
            bannerRequest = new HaiRequest(new BannerNetworkListener());
            bannerRequest.setApiInfo(HaiRequestApiInfo.HOME_BANNER);
        }
        RequestInvoker.invoke(bannerRequest);
    }

    private class BannerNetworkListener extends NoOpResponseListener {

        @Override
        public void onResponse(ApiResponse response) {
            // Responses that are not a ListResult are ignored, and the current banners stay.
            if (response != null && response instanceof ListResult) {
                ListResult result = (ListResult) response;
                showBanners(result.itemList);
            }
        }
    }

    public void showBanners(List<HomeBannerItemDO> itemList) {
        // A null or empty list keeps the banners already shown.
        if (itemList != null && itemList.size() != 0) {
            bannerAdapter.setData(itemList);
            banner.setAdapter(bannerAdapter);
            indicator.setNum(itemList.size());
            // Stopping before starting restarts playback on the new data, even if it was already
            // playing.
            banner.stopPlay();
            banner.beginPlay();
        }
    }

    /**
     * Otto delivers this only while the controller is registered on the EventBus.
     */
    @Subscribe
    public void onNotifyBannerRefreshEvent(BrandPagePresenter.BrandRefreshEvent event) {
        loadBanners();
    }

    private class BannerAdapter extends com.brasabex.bishe.views.gallery.BannerAdapter<HomeBannerItemDO> {

        @Override
        public View getView(LayoutInflater inflater, int position) {
            // A new view is inflated on every call; no slide view is reused.
            View view = inflater.inflate(R.layout.home_banner_item, null);
            HomeBannerItemDO item = (HomeBannerItemDO) getItem(position);
            if (item != null) {
                CubeImageView pic = (CubeImageView) view.findViewById(R.id.home_banner_pic);
                if (!TextUtils.isEmpty(item.adImg)) {
                    pic.loadImage(imageLoader, item.adImg);
                }
                // All slides share one listener, which identifies the banner from the tag set
                // next.
                view.setOnClickListener(itemClickListener);
                view.setTag(new BannerItemTag(getRealPosition(position), item));
            }
            return view;
        }
    }

    public void register() {
        EventBus.getInstance().register(this);
    }

    public void unregister() {
        EventBus.getInstance().unregister(this);
    }

    public void destroy() {
        banner.onDestroy();
    }

    /**
     * Carries a slide's banner item, with its position from getRealPosition, from the slide view
     * to BannerClickListener.
     */
    static class BannerItemTag {

        HomeBannerItemDO item;
        private int position;

        private BannerItemTag(int position, HomeBannerItemDO item) {
            this.position = position;
            this.item = item;
        }
    }
}
