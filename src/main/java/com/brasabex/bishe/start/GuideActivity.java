/*
 * Shows a swipeable set of guide images loaded by BitmapLoader, with a page indicator and an enter
 * button that GuidePageChangeListener reveals only on the last page. The listeners are separate
 * classes that read the package-private guideBitmaps and enterButton fields. A click calls
 * enterApp, which stores the running version under WelcomeActivity.VERSION_KEY, opens panel 3 and
 * finishes. onDestroy recycles the loaded bitmaps, so they must not be drawn afterwards.
 */
package com.brasabex.bishe.start;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.BaseActivity;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.AppUtils;
import com.brasabex.bishe.util.BitmapLoader;
import com.brasabex.bishe.views.gallery.BannerAdapter;
import com.brasabex.bishe.views.gallery.IndicatorContainer;
import com.brasabex.bishe.views.gallery.SliderBanner;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Null until loadGuideImages runs. The page listener reads its length to find the last page.
     */
    Bitmap[] guideBitmaps = null;

    ImageView enterButton;
    private SliderBanner slider;
    private IndicatorContainer indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during creation is printed and swallowed, so the activity can stay open
        // with its views only partly set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.guide_activity);

            this.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        bindViews();
        loadGuideImages();
    }

    private void bindViews() {
        enterButton = (ImageView) findViewById(R.id.iv_guide_lauch_btn);
        enterButton.setVisibility(View.GONE);
        enterButton.setOnClickListener(new GuideEnterClickListener(this));

        slider = (SliderBanner) findViewById(R.id.sb_guide_slide_banner);
        slider.setOnPageChangeListener(new GuidePageChangeListener(this));

        indicator = (IndicatorContainer) slider
                .findViewById(R.id.dc_guide_banner_indicator);
    }

    final void enterApp() {
        // Storing the running version makes WelcomeActivity's comparison come out equal on the
        // next launch, so the guide is skipped until the version changes.
        CacheStore.put(WelcomeActivity.VERSION_KEY, AppUtils.getVersionName(HaiApplication.appContext));
        PanelManager.getInstance().openPanel(3, null, R.anim.app_fade_in, R.anim.app_fade_out);
        finish();
    }

    public void loadGuideImages() {
        guideBitmaps = BitmapLoader.loadBitmaps("guide_img", "guide_", ".png");

        // With no images, the slider gets no adapter, the indicator gets no count, and this method
        // never shows the enter button.
        if (guideBitmaps == null || guideBitmaps.length == 0)
            return;
        List<Bitmap> bitmapList = Arrays.asList(guideBitmaps);
        GuideBannerAdapter adapter = new GuideBannerAdapter();
        adapter.setData(bitmapList);
        slider.setAdapter(adapter);
        indicator.setNum(bitmapList.size());
        slider.beginPlay();
    }

    private class GuideBannerAdapter extends BannerAdapter<Bitmap> {

        @Override
        public View getView(LayoutInflater inflater, int pos) {
            View view = inflater.inflate(R.layout.guide_img_banner_item, null);
            // If the view or the item is missing, the inflated layout is returned without an image
            // bound to it.
            if (view == null || getItem(pos) == null)
                return view;
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.iv_guide_banner_item);
            imageView.setAdjustViewBounds(false);
            imageView.setImageBitmap((Bitmap) getItem(pos));
            return view;
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 0;
    }

    /**
     * 回收引导图片占用的内存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling releases each bitmap's pixel memory after super.onDestroy. System.gc only
        // requests a collection.
        if (guideBitmaps != null) {
            for (Bitmap bmp : guideBitmaps) {
                if (bmp != null) {
                    bmp.recycle();
                }
            }
            System.gc();
        }
    }
}
