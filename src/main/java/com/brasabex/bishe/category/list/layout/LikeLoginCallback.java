/*
 * Login callback that finishes a deferred like by passing the listener's stored brand to its
 * layout once login succeeds.
 */
package com.brasabex.bishe.category.list.layout;

import com.brasabex.bishe.util.LoginManager;

class LikeLoginCallback implements LoginManager.LoginCallback {

    final LikeClickListener clickListener;

    LikeLoginCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginSuccess() {
        clickListener.likeLayout.onclickLike(clickListener.brandResult);
    }
}
