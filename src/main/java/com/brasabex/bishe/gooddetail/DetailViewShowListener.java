/*
 * Reacts to the layout container switching between its two views. On reaching the lower view it
 * attaches the image detail fragment once and shows the back-to-top button; on leaving it hides
 * the button.
 */
package com.brasabex.bishe.gooddetail;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.brasabex.bishe.R;

class DetailViewShowListener implements GoodDetailLayoutContainer.OnViewShowListener {
    final GoodDetailActivity activity;
    final FragmentManager fragmentManager;
    final ImageView backTopButton;

    DetailViewShowListener(GoodDetailActivity activity, FragmentManager fragmentManager, ImageView backTopButton) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.backTopButton = backTopButton;
    }

    @Override
    public void onDetailShown() {
        if(activity.imgDetailPending){
            fragmentManager.beginTransaction()
                    .replace(R.id.sv_good_detail_img_detail_container, activity.imgDetailFragment)
                    .commit();
            // Cleared so that later shows do not replace the fragment a second time.
            activity.imgDetailPending = false;
        }
        backTopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetailHidden() {
        backTopButton.setVisibility(View.GONE);
    }
}
