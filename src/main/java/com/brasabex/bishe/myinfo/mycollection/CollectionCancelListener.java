/*
 * Cancel handler for the collection delete dialog; it only logs the click and leaves the list and
 * the server untouched.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class CollectionCancelListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    CollectionCancelListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("取消");
    }
}
