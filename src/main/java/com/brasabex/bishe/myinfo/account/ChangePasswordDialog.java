/*
 * Shows a bottom-anchored dialog with old, new and repeated password fields and sends the change
 * to the server. onCreate builds the layout and window size, then initViews binds the fields and
 * attaches a submit listener. That listener validates the text and calls requestChangePassword
 * with a callback. On success the callback calls clearInputs and hides the dialog. The input
 * fields are package-private so the listeners can read them.
 */
package com.brasabex.bishe.myinfo.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.brasabex.bishe.views.header.TitleHeaderBar;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordDialog extends BaseDialog {
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText repeatPasswordInput;
    private TextView submitButton;

    public ChangePasswordDialog(Activity context) {
        super(context, R.style.Hai_AlertDialogFromRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_change_password_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Uses the same sizing as the other account dialogs, screen height minus 100 dp: at height
        // 1280 and density 2 the dialog is 1080 px tall.
        getWindow().getAttributes().height = (int) (HaiApplication.screenHeight - 100 * HaiApplication.density);

        initViews();
    }

    private void initViews() {
        TitleHeaderBar titleHeaderBar = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        titleHeaderBar.setTitle("修改密码");
        titleHeaderBar.setLeftOnClickListener(new ChangePasswordCloseListener(this));
        this.oldPasswordInput = (EditText) findViewById(R.id.et_change_password_old_password);
        this.newPasswordInput = (EditText) findViewById(R.id.et_change_password_new_password);
        this.repeatPasswordInput = (EditText) findViewById(R.id.et_change_password_repeat_password);
        this.submitButton = (TextView) findViewById(R.id.tv_btn_change_password_submit);
        this.submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
    }

    /**
     * Empties all three fields after a successful change, so showing the same dialog again starts
     * blank.
     */
    final void clearInputs() {
        this.oldPasswordInput.setText("");
        this.newPasswordInput.setText("");
        this.repeatPasswordInput.setText("");
    }

    /**
     * Sends the old and new passwords as oldpwd and newpwd to the change-password API; the repeat
     * field is checked by the caller and is never sent.
     */
    final void requestChangePassword(String oldPassword, String newPassword, RequestCallback callback) {
        HaiRequest request = new HaiRequest(callback);
        Map<String, String> params = new HashMap();
        params.put("oldpwd", oldPassword);
        params.put("newpwd", newPassword);
        request.addParams(params).setApiInfo(HaiRequestApiInfo.MY_ACCOUNT_CHANGE_PASSWORD);
        RequestInvoker.invoke(request);
    }
}
