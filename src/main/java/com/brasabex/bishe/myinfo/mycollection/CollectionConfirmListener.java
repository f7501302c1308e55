/*
 * Confirm handler for the collection delete dialog: it logs the click and calls deleteCollection
 * with the position captured when MyCollectionActivity built the dialog.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.view.View;

import com.brasabex.bishe.common.log.Logger;

class CollectionConfirmListener implements View.OnClickListener {
    final int position;
    final MyCollectionActivity activity;

    CollectionConfirmListener(MyCollectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.log("确定");
        activity.deleteCollection(position);
    }
}
