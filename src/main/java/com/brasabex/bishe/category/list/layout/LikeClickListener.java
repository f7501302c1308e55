/*
 * Handles a tap on a like control: a logged-in user's tap goes straight to LikeLayout.onclickLike,
 * otherwise login starts and LikeLoginCallback repeats the like after success.
 */
package com.brasabex.bishe.category.list.layout;

import android.view.View;

import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.util.LoginManager;

class LikeClickListener implements View.OnClickListener {

    /**
     * Package-visible so LikeLoginCallback can replay the like with the same layout and brand.
     */
    final LikeLayout likeLayout;
    final BrandResultDo brandResult;

    LikeClickListener(LikeLayout likeLayout, BrandResultDo brandResult) {
        this.likeLayout = likeLayout;
        this.brandResult = brandResult;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance().isLoggedIn()) {
            likeLayout.onclickLike(brandResult);
        } else {
            LoginManager.getInstance().login(likeLayout.getContext(), new LikeLoginCallback(this));
        }
    }
}
