/*
 * Click listener that has MyInfoActivity dial its customer service number through callPhone,
 * whichever view was clicked.
 */
package com.brasabex.bishe.myinfo;

import android.view.View;

class CallServiceListener implements View.OnClickListener {
    final MyInfoActivity activity;

    CallServiceListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.callPhone(MyInfoActivity.SERVICE_PHONE);
    }
}
