/*
 * Shows the account-safety screen as a dialog anchored to the bottom of the window, and its one
 * active row opens a nested change-password dialog. onCreate sets the layout, sizes the window and
 * then wires the views. The title bar's left button hides this dialog through a close listener.
 * The password row shows the nested dialog, created in initViews, through a second listener that
 * reads the package-private field.
 */
package com.brasabex.bishe.myinfo.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.brasabex.bishe.views.header.TitleHeaderBar;

public class AccountSafetyDialog extends BaseDialog {
    private TitleHeaderBar titleBar;
    private ViewGroup changePasswordItem;
    ChangePasswordDialog changePasswordDialog;

    public AccountSafetyDialog(Activity context) {
        super(context, R.style.Hai_AlertDialogFromRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.my_account_safety_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Leaves a 100 dp gap above the dialog: at screenHeight 1920 and density 3 the height is
        // 1920 - 300 = 1620 px.
        getWindow().getAttributes().height = (int) (HaiApplication.screenHeight - 100 * HaiApplication.density);

        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        titleBar = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        titleBar.setTitle("账户安全");
        titleBar.setLeftOnClickListener(new AccountSafetyCloseListener(this));

        this.changePasswordDialog = new ChangePasswordDialog(this.activity);
        this.changePasswordItem = (ViewGroup) findViewById(R.id.vg_my_account_change_password);
        this.changePasswordItem.setOnClickListener(new AccountSafetyChangePasswordListener(this));
    }
}
