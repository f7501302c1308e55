/*
 * Validates the change-password form on submit and starts the request only when every check
 * passes; otherwise it shows one toast for the first check that failed.
 */
package com.brasabex.bishe.myinfo.account;

import android.text.TextUtils;
import android.view.View;

import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.ToastUtil;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

    ChangePasswordSubmitListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = this.dialog.oldPasswordInput.getText().toString();
        String newPassword = this.dialog.newPasswordInput.getText().toString();
        String repeatPassword = this.dialog.repeatPasswordInput.getText().toString();
        // Checks stop at the first failure, in this order: old empty, old format, new empty, new
        // format, new equal to old, repeat empty, repeat mismatch.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show("请输入原密码");
        } else if (!InputValidator.isPasswordValid(oldPassword)) {
            ToastUtil.show("原密码格式不对");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show("请输入新密码");
        } else if (!InputValidator.isPasswordValid(newPassword)) {
            ToastUtil.show("新密码格式不对");
        } else if (newPassword.equals(oldPassword)) {
            ToastUtil.show("新密码不能与原密码相同");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            ToastUtil.show("请再次输入新密码");
        } else if (newPassword.equals(repeatPassword)) {
            this.dialog.requestChangePassword(oldPassword, newPassword, new ChangePasswordCallback(this));
        } else {
            ToastUtil.show("两次输入的新密码不一致");
        }
    }
}
