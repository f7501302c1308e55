/*
 * Button listener for the forced-update dialog that HomeActivity installs when the server demands
 * an upgrade.
 */
package com.brasabex.bishe.home;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.util.ToastUtil;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final HomeActivity activity;

    UpdateDialogListener(HomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(int button) {
        // Code 5 does nothing. Any other code shows a toast telling the user to upgrade and then
        // exits the app.
        switch (button){
            case 5:
                break;
            default:
                ToastUtil.show("版本过低，请立即升级");
                HaiApplication.exitApp();
                break;
        }
    }
}
