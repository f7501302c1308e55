/*
 * Shows a bottom-anchored dialog for choosing male, female or secret, stored as sex codes 1, 2 and
 * 3. The dialog handles its own clicks. Each row marks its icon selected, resets the other two and
 * records the code. The save button hides the dialog and passes the code to MyAccountActivity.
 * create seeds the initial code, which initViews uses to mark one icon.
 */
package com.brasabex.bishe.myinfo.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.brasabex.bishe.views.header.TitleHeaderBar;

public class SexDialog extends BaseDialog implements View.OnClickListener {
    private TitleHeaderBar titleBar;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private ImageView secretIcon;
    private ViewGroup maleItem;
    private ViewGroup femaleItem;
    private ViewGroup secretItem;
    /**
     * 0 means no choice; 1 is male, 2 female and 3 secret, matching the icons and rows.
     */
    private int sex = 0;

    /**
     * Sets the code before onCreate, so initViews can mark the matching icon when the dialog first
     * shows.
     */
    public static SexDialog create(Activity context, int sex) {
        SexDialog dialog = new SexDialog(context);
        dialog.sex = sex;
        return dialog;
    }

    public SexDialog(Activity context) {
        super(context, R.style.Hai_AlertDialogFromRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.my_account_sex_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is screen height minus 100 dp: 1920 - 100 * 3 = 1620 px on a density-3 screen.
        getWindow().getAttributes().height = (int) (HaiApplication.screenHeight - 100 * HaiApplication.density);

        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        titleBar = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        titleBar.setTitle("性别");
        titleBar.setLeftOnClickListener(new SexCloseListener(this));
        maleIcon = (ImageView) findViewById(R.id.iv_my_account_sex_dialog_male);
        femaleIcon = (ImageView) findViewById(R.id.iv_my_account_sex_dialog_female);
        secretIcon = (ImageView) findViewById(R.id.iv_my_account_sex_dialog_secret);
        femaleItem = (ViewGroup) findViewById(R.id.vg_my_account_sex_dialog_female);
        maleItem = (ViewGroup) findViewById(R.id.vg_my_account_sex_dialog_male);
        secretItem = (ViewGroup) findViewById(R.id.vg_my_account_sex_dialog_secret);
        TextView saveButton = (TextView) findViewById(R.id.tv_btn_my_account_sex_save);
        femaleItem.setOnClickListener(this);
        maleItem.setOnClickListener(this);
        secretItem.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Only the chosen icon is switched to the selected drawable; the other two keep whatever
        // the layout sets, and code 0 or any value above 3 marks none.
        switch (this.sex) {
            case 1:
                this.maleIcon.setImageResource(R.drawable.common_select_pre);
                break;
            case 2:
                this.femaleIcon.setImageResource(R.drawable.common_select_pre);
                break;
            case 3:
                this.secretIcon.setImageResource(R.drawable.common_select_pre);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row click returns right away, so choosing only updates the icons and the code;
        // nothing reaches the activity until save.
        switch (v.getId()) {
            case R.id.vg_my_account_sex_dialog_male:
                this.maleIcon.setImageResource(R.drawable.common_select_pre);
                this.femaleIcon.setImageResource(R.drawable.common_select_nor);
                this.secretIcon.setImageResource(R.drawable.common_select_nor);
                // For example, tapping male after female sets male to selected, female and secret
                // to normal, and sex from 2 to 1.
                this.sex = 1;
                return;
            case R.id.vg_my_account_sex_dialog_female:
                this.femaleIcon.setImageResource(R.drawable.common_select_pre);
                this.maleIcon.setImageResource(R.drawable.common_select_nor);
                this.secretIcon.setImageResource(R.drawable.common_select_nor);
                this.sex = 2;
                return;
            case R.id.vg_my_account_sex_dialog_secret:
                this.secretIcon.setImageResource(R.drawable.common_select_pre);
                this.maleIcon.setImageResource(R.drawable.common_select_nor);
                this.femaleIcon.setImageResource(R.drawable.common_select_nor);
                this.sex = 3;
                return;
            case R.id.tv_btn_my_account_sex_save:
                // Hides first, then reports the code; a dialog opened with 0 and saved untouched
                // sends 0.
                hide();
                if (this.activity instanceof MyAccountActivity) {
                    ((MyAccountActivity) this.activity).updateSex(this.sex);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
