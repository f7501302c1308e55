/*
 * Validates the nickname on save and, if it passes, hands it to the hosting MyAccountActivity.
 */
package com.brasabex.bishe.myinfo.account;

import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.ToastUtil;

class NickNameSaveListener implements View.OnClickListener {
    final NickNameDialog dialog;

    NickNameSaveListener(NickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty text gets its own message before the format check runs.
        if (TextUtils.isEmpty(dialog.nickNameInput.getText().toString())) {
            ToastUtil.show("昵称不能为空");
        } else if (!InputValidator.isNickNameValid(dialog.nickNameInput.getText().toString())) {
            ToastUtil.show(R.string.nickname_invalid_msg);
        } else {
            // The dialog still hides after a valid save when its activity is not a
            // MyAccountActivity; in that case the name is passed nowhere.
            if (dialog.activity instanceof MyAccountActivity) {
                ((MyAccountActivity) dialog.activity).updateNickName(dialog.nickNameInput.getText().toString());
            }
            dialog.hide();
        }
    }
}
