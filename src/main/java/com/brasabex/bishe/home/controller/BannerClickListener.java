/*
 * Routes a tap on a banner slide to a panel chosen by the banner's adType. It reads the item from
 * the BannerItemTag that HomeBannerController sets on each slide view. Views without that tag do
 * nothing.
 */
package com.brasabex.bishe.home.controller;

import android.os.Bundle;
import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.home.data.HomeBannerItemDO;

class BannerClickListener implements View.OnClickListener {

    final HomeBannerController controller;

    BannerClickListener(HomeBannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // The instanceof test also rejects null, so only tagged slide views reach the lookup.
        if (obj != null && obj instanceof HomeBannerController.BannerItemTag) {
            HomeBannerItemDO item = ((HomeBannerController.BannerItemTag) obj).item;
            // Mapping: "goodsId" opens panel 15 with the goods id; "seriesId" opens panel 39 with
            // the series id; "h5Link" opens panel 8 with the URL and adTitle. Any other adType,
            // including null, opens nothing.
            if ("goodsId".equals(item.adType)) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_goods_id", item.value);
                PanelManager.getInstance().openPanel(15, bundle, null);
            } else if ("seriesId".equals(item.adType)) {
                Bundle bundle = new Bundle();
                bundle.putString("series_list_id", item.value);
                PanelManager.getInstance().openPanel(39, bundle, null);
            } else if ("h5Link".equals(item.adType)) {
                Bundle bundle = new Bundle();
                bundle.putString("webview_load_url", item.value);
                bundle.putString("webview_title", item.adTitle);
                PanelManager.getInstance().openPanel(8, bundle, null);
            }
        }
    }
}
