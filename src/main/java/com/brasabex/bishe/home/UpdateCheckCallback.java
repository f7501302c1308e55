/*
 * Handles the reply to HomeActivity.checkUpdate. When the result is an UpdateDO, it starts the
 * activity's update check, forced only when the status equals 2.
 */
package com.brasabex.bishe.home;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.myinfo.data.UpdateDO;

class UpdateCheckCallback extends NoOpResponseListener {
    final HomeActivity activity;

    UpdateCheckCallback(HomeActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onResponse(@Nullable ApiResponse response) {
        // The no-op parent handling runs first.
        super.onResponse(response);
        if(response!=null && response.result!=null && response.result instanceof UpdateDO){
            UpdateDO update=(UpdateDO)response.result;
            final int status = update.getStatus();
            // Any status other than 2, e.g. 1, still starts Umeng's check, but without the
            // exit-on-dismiss listener.
            this.activity.forceUpdateIfNeeded(status == 2);
        }
    }
}
