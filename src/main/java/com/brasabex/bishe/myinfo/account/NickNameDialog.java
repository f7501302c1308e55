/*
 * Shows a bottom-anchored dialog for editing the nickname, prefilled with the name passed to
 * create. initViews fills the field, puts the cursor at its end, and attaches listeners for text
 * changes, focus, clearing, closing and saving. The save listener hands the text to
 * MyAccountActivity.
 */
package com.brasabex.bishe.myinfo.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.brasabex.bishe.views.header.TitleHeaderBar;

public class NickNameDialog extends BaseDialog {
    private TitleHeaderBar titleBar;
    /**
     * Package-private so the clear and save listeners can read and reset the text.
     */
    EditText nickNameInput;
    ImageView clearButton;
    private String nickName;

    /**
     * Sets nickName before the dialog is shown, which initViews needs because it reads the name's
     * length.
     */
    public static NickNameDialog create(Activity context, String name) {
        NickNameDialog dialog = new NickNameDialog(context);
        dialog.nickName = name;
        return dialog;
    }

    public NickNameDialog(Activity context) {
        super(context, R.style.Hai_AlertDialogFromRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.my_account_nick_name_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Screen height minus 100 dp, for example 2400 - 100 * 2.75 = 2125 px.
        getWindow().getAttributes().height = (int) (HaiApplication.screenHeight - 100 * HaiApplication.density);

        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        titleBar = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        nickNameInput = (EditText) findViewById(R.id.et_my_account_nickame_dialog_name);
        clearButton = (ImageView) findViewById(R.id.iv_my_account_nickame_dialog_delete);
        TextView saveButton = (TextView) findViewById(R.id.tv_btn_my_account_nickname_save);
        titleBar.setTitle("昵称");
        titleBar.setLeftOnClickListener(new NickNameCloseListener(this));
        saveButton.setOnClickListener(new NickNameSaveListener(this));
        nickNameInput.setText(this.nickName);
        // The clear icon shows only when the initial name is non-empty; later changes to its
        // visibility are not made here.
        if (this.nickName.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        nickNameInput.addTextChangedListener(new NickNameTextWatcher(this));
        // Puts the cursor after the prefilled text, for example at position 3 for the name "Tom".
        nickNameInput.setSelection(nickNameInput.getText().toString().length());
        nickNameInput.setOnFocusChangeListener(new NickNameFocusListener(this));
        clearButton.setOnClickListener(new NickNameClearListener(this));
    }
}
