/*
 * Sends a tap on the header's left button to returnBack, the same call the back key makes when the
 * cart was opened from goods detail.
 */
package com.brasabex.bishe.shoppingcar;

import android.view.View;

class ShoppingCarBackClickListener implements View.OnClickListener {
    
    final ShoppingCarActivity activity;

    ShoppingCarBackClickListener(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnBack();
    }
}
