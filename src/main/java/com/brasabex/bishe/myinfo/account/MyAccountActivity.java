/*
 * Shows and edits the logged-in user's account details. onCreate sends the account info request
 * and then creates an empty MyAccountInfoDO, which AccountInfoCallback replaces with the server's
 * object and shows on screen. Nickname and sex rows open dialogs that report back through
 * updateNickName and updateSex; these send a request only when the value changed, and their
 * callbacks update the label, accountInfo and, for the nickname, LoginManager. Each callback hides
 * the loading dialog on every outcome, and logging out returns to the home panel.
 */
package com.brasabex.bishe.myinfo.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.data.MyAccountInfoDO;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.ToastUtil;

import in.srain.cube.image.CubeImageView;

import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends TitleBaseActivity implements View.OnClickListener {

    /* 昵称 */
    public final static String KEY_NICK_NAME = "key_nick_name";
    private TextView userNameValue;
    private TextView nickNameValue;
    private TextView sexValue;
    private TextView birthValue;
    private TextView safeValue;
    private TextView logoutBtn;
    private ViewGroup nameRow;
    private ViewGroup nickNameRow;
    private ViewGroup sexRow;
    private ViewGroup birthRow;
    private ViewGroup safeRow;
    private ViewGroup changePhoneRow;
    /**
     * Starts empty and is replaced by the server's object on a successful AccountInfoCallback;
     * edits then write into it so later comparisons see the saved value.
     */
    private MyAccountInfoDO accountInfo;
    private CubeImageView  avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The request goes out and the loading dialog is shown before the layout is set;
        // AccountInfoCallback hides the dialog and fills the views.
        requestAccountInfo();
        showLoadingDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_activity);
        initAccountInfo();
        initViews();
    }

    /**
     * Creates a blank MyAccountInfoDO so accountInfo is not null before the account info response
     * arrives.
     */
    private void initAccountInfo() {
        accountInfo = new MyAccountInfoDO();
    }

    private void requestAccountInfo() {
        HaiRequest request = new HaiRequest(new AccountInfoCallback());
        // No parameters are added; the API info alone selects the account info call.
        Map<String, String> params = new HashMap<>();
        request.addParams(params).setApiInfo(HaiRequestApiInfo.MY_ACCOUNT_INFO);
        RequestInvoker.invoke(request);
    }

    private void initViews() {
        // set nav bar title
        setHeaderTitle("我的账户");

        userNameValue = (TextView) findViewById(R.id.tv_my_account_name_value);
        nickNameValue = (TextView) findViewById(R.id.tv_my_account_nickname_value);
        sexValue = (TextView) findViewById(R.id.tv_my_account_sex_value);
        birthValue = (TextView) findViewById(R.id.tv_my_account_birth_value);
        safeValue = (TextView) findViewById(R.id.tv_my_account_safe_value);

        nameRow = (ViewGroup) findViewById(R.id.vg_my_account_name);
        nickNameRow = (ViewGroup) findViewById(R.id.vg_my_account_nickame);
        sexRow = (ViewGroup) findViewById(R.id.vg_my_account_sex);
        birthRow = (ViewGroup) findViewById(R.id.vg_my_account_birth);
        safeRow = (ViewGroup) findViewById(R.id.vg_my_account_safe);
        changePhoneRow = (ViewGroup) findViewById(R.id.vg_my_account_change_phone);

        logoutBtn = (TextView) findViewById(R.id.tv_btn_my_account_logout);


        changePhoneRow.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        nickNameRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        birthRow.setOnClickListener(this);
        safeRow.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    public int getPanelID() {
        return 27;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vg_my_account_nickame: {
                // Seeds the dialog with the nickname currently held in accountInfo.
                NickNameDialog.create(this, accountInfo.getNick_name()).show();

                break;
            }
            case R.id.vg_my_account_sex: {
                // getSex must hold a decimal integer; it is trimmed first, so " 2 " becomes 2.
                SexDialog.create(this, Integer.valueOf(accountInfo.getSex().trim())).show();

                break;
            }
            case R.id.vg_my_account_safe: {
                new AccountSafetyDialog(this).show();
                break;
            }
            case R.id.vg_my_account_change_phone: {
                PanelManager.getInstance().openPanel(40,null,null);
                break;
            }
            case R.id.tv_btn_my_account_logout: {
                // Clears the login first, then returns to the home panel.
                LoginManager.getInstance().logout();
                PanelManager.getInstance().backToHome();
                break;
            }
            // Rows with no case, such as name and birth, reach here and do nothing.
            default:
                break;

        }

    }

    /**
     * show the account info on ui
     *
     * @param accountInfoDO
     */
    private void showAccountInfo(MyAccountInfoDO accountInfoDO) {
        userNameValue.setText(accountInfoDO.getUser_name());
        nickNameValue.setText(accountInfoDO.getNick_name());
        // Sex arrives as text and is trimmed and parsed before being mapped to a label.
        showSexText(Integer.valueOf(accountInfoDO.getSex().trim()));
        birthValue.setText(accountInfoDO.getBirthday());
    }

    private void showSexText(int sex) {
        // 0 clears the label, 1 to 3 pick a fixed label, and any other value leaves the previous
        // text in place.
        switch (sex) {
            case 0: {
                sexValue.setText("");
                break;
            }
            case 1: {
                sexValue.setText("男");
                break;
            }
            case 2: {
                sexValue.setText("女");
                break;
            }
            case 3: {
                sexValue.setText("保密");
                break;
            }
            default:
                break;
        }

    }

    /**
     * update the sex
     * when saving user's choice
     *
     * @param sex
     */
    public void updateSex(int sex) {
        // Only a changed value triggers a request: if accountInfo holds "1" and the user picks 1,
        // nothing is sent and no loading dialog appears.
        if (sex != Integer.valueOf(accountInfo.getSex().trim())) {
            showLoadingDialog();
            requestSetSex(sex);
        }
    }

    /**
     * update the nick  name
     * when saving user's choice
     *
     * @param nickName
     */
    public void updateNickName(String nickName) {
        // The stored name is trimmed but the new one is not, so stored "abc " and new "abc" count
        // as equal, while new "abc " counts as changed.
        if (!nickName.equals(accountInfo.getNick_name().trim())) {
            showLoadingDialog();
            requestSetNickName(nickName);
        }

    }

    private void requestSetSex(int sex) {
        HaiRequest request = new HaiRequest(new SexCallback(sex));
        Map<String, String> params = new HashMap<>();
        // The server receives the numeric code as text, e.g. 3 as "3".
        params.put("gender", sex + "");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.MY_ACCOUNT_SET_SEX);
        RequestInvoker.invoke(request);
    }

    private void requestSetNickName(String nickName) {
        HaiRequest request = new HaiRequest(new NickNameCallback(nickName));
        Map<String, String> params = new HashMap<>();
        params.put("nick_name", nickName);
        request.addParams(params).setApiInfo(HaiRequestApiInfo.MY_ACCOUNT_SET_NICKNAME);
        RequestInvoker.invoke(request);
    }

    /**
     * callback for set sex
     * called by {@link MyAccountActivity }
     */
    private class SexCallback implements RequestCallback {
        /**
         * Holds the value sent with the request so onResponse can apply it to the label and
         * accountInfo.
         */
        private int sex;

        public SexCallback(int sex) {
            this.sex = sex;
        }

        @Override
        public void onResponse(ApiResponse apiResponse) {
            // Any response counts as success: the label and accountInfo take the sent value
            // without reading apiResponse.
            hideLoadingDialog();
            showSexText(sex);
            accountInfo.setSex(sex + "");

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // A server error only hides the dialog, leaving the label and accountInfo unchanged.
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
            ToastUtil.show("修改性别请求失败");
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
            ToastUtil.show("修改性别请求超时");

        }
    }

    /**
     * callback for account info
     * called by {@link MyAccountActivity }
     */
    private class AccountInfoCallback implements RequestCallback {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            hideLoadingDialog();
            // The result is cast straight to MyAccountInfoDO, replacing the blank object from
            // initAccountInfo.
            accountInfo = (MyAccountInfoDO) apiResponse.result;
            showAccountInfo(accountInfo);

        }

        /**
         * On any failure the loading dialog goes away and the fields stay as laid out.
         */
        @Override
        public void onError(int errorCode, String errorMsg) {
            hideLoadingDialog();
        }


        @Override
        public void onNetworkError() {
            hideLoadingDialog();
        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
        }
    }

    /**
     * callback for nick name
     * called by {@link MyAccountActivity }
     */
    private class NickNameCallback implements RequestCallback {

        private String nickName;

        public NickNameCallback(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public void onResponse(ApiResponse apiResponse) {
            hideLoadingDialog();
            // Label, accountInfo and the LoginManager copy all take the new name, keeping the name
            // shown elsewhere in step.
            nickNameValue.setText(nickName);
            accountInfo.setNick_name(nickName);
            LoginManager.getInstance().setNickName(nickName);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Unlike network errors and timeouts, a server error shows no toast.
            hideLoadingDialog();
        }

        @Override
        public void onNetworkError() {
            hideLoadingDialog();
            ToastUtil.show("请求失败");

        }

        @Override
        public void onTimeout() {
            hideLoadingDialog();
            ToastUtil.show("请求超时");
        }
    }
}
