/*
 * Password login screen that also links to registration, forgotten password and fast login. Input
 * focus recolours two hint lines, and an eye icon toggles password visibility. The confirm button
 * validates the phone and password before sending them to LOGIN. A UserDO reply is stored in
 * LoginManager, the result is set to RESULT_OK, and PanelManager and LoginManager are notified.
 * The fields are cleared each time the screen resumes.
 */
package com.brasabex.bishe.loginregister;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.loginregister.data.UserDO;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面, 也是注册入口页面
 */
public class LoginActivity extends TitleBaseActivity implements View.OnClickListener {

    private Handler uiHandler = new Handler();

    EditText usernameInput;
    EditText passwordInput;
    private ImageView passwordVisibilityToggle;
    /**
     * These are color resource ids, not color values, and they are passed to
     * setBackgroundResource.
     */
    public static final int COLOR_MAIN = R.color.app_hai_main_color;
    public static final int COLOR_DIVIDER = R.color.app_divider_line_bg_e8;

    private static final int REQUEST_CODE_REGISTER = 22023;
    /**
     * Evaluates to 22051.
     */
    private static final int REQUEST_CODE_LOGIN = REQUEST_CODE_REGISTER + 28;
    // 密码可见性, 默认不可见
    private boolean passwordVisible = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initViews();
        postDelayedInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, so the screen always starts with empty fields and
        // focus on the phone field.
        if (passwordInput != null && usernameInput != null) {
            // 当再次进入login页面的时候, 清空输入框和状态
            usernameInput.setText("");
            usernameInput.requestFocus();
            passwordInput.setText("");
        }
    }

    private void initViews() {
        setHeaderTitle(getResources().getString(R.string.login_title_str));
        setRightText(getString(R.string.fast_login_title_str));
        // The title bar's right text opens fast login; its clicks reach onClick as
        // tv_title_bar_right.
        mTitleHeaderBar.setRightOnClickListener(this);
        TextView register = (TextView) findViewById(R.id.tv_login_register);
        TextView loginButton = (TextView) findViewById(R.id.tv_login_confirm_btn);
        TextView forgetPassword = (TextView) findViewById(R.id.tv_login_forget_password);
        usernameInput = (EditText) findViewById(R.id.et_login_username);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        View usernameHintLine = findViewById(R.id.v_login_username_hint_line);
        View passwordHintLine = findViewById(R.id.v_login_password_hint_line);
        passwordVisibilityToggle = (ImageView) findViewById(R.id.iv_login_pwd_visible_switch);

        // The listener receives both hint lines so that updateHintLines can recolour them when
        // focus changes.
        usernameInput.setOnFocusChangeListener(new LoginFocusChangeListener(this, usernameHintLine, passwordHintLine));
        loginButton.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        register.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        passwordVisibilityToggle.setOnClickListener(this);
    }

    final void updateHintLines(boolean usernameHasFocus, View usernameHintLine,
                               View passwordHintLine) {
        // Focus leaving the username is treated as focus on the password, so exactly one line is
        // in COLOR_MAIN at any time.
        if (usernameHasFocus) {
            usernameHintLine.setBackgroundResource(COLOR_MAIN);
            passwordHintLine.setBackgroundResource(COLOR_DIVIDER);
        } else {
            usernameHintLine.setBackgroundResource(COLOR_DIVIDER);
            passwordHintLine.setBackgroundResource(COLOR_MAIN);
        }
    }

    @Override
    public int getPanelID() {
        return 9;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_pwd_visible_switch:
                // 密码显示隐藏状态switch
                togglePasswordVisibility();
                break;
            case R.id.tv_login_register:
                // 跳转到注册页面
                PanelManager.getInstance().openPanel(10, null, null);
                break;
            case R.id.tv_login_confirm_btn:
                login();
                break;
            case R.id.tv_login_forget_password:
                openForgotPassword();
                break;
            case R.id.tv_title_bar_right:
                openFastLogin();
                break;
        }
    }

    private void openFastLogin() {
        // Opens panel 33, the id FastLoginActivity reports.
        PanelManager.getInstance().openPanel(33, null);
    }

    private void openForgotPassword() {
        // Opens panel 31, the id ForgotPwdActivity reports.
        PanelManager.getInstance().openPanel(31, null, null);
    }

    private void login() {
        // The username must be a valid phone number, and it is sent as the phone parameter.
        if (!InputValidator.isPhoneValid(usernameInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        if (!InputValidator.isPasswordValid(passwordInput.getText().toString().trim())) {
            ToastUtil.show(R.string.login_password_hint_str);
            return;
        }

        // Both values are trimmed, so a password with surrounding spaces is checked and sent
        // without them.
        HaiRequest request = new HaiRequest(new LoginCallback());
        Map<String, String> params = new HashMap<>();
        params.put("phone", usernameInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        request.addParams(params).setApiInfo(HaiRequestApiInfo.LOGIN);
        RequestInvoker.invoke(request);
        // The dialog stays open until LoginCallback hides it, which it does on every outcome.
        showLoadingDialog();
    }

    /**
     * 密码可见性切换, 隐藏可见
     */
    private void togglePasswordVisibility() {
        if (passwordVisibilityToggle == null || passwordInput == null) {
            return;
        }
        // The hidden state uses the text class with the password variation; the visible state
        // switches to the visible-password variation, and the icon is swapped to match.
        if (passwordVisible) {
            passwordVisible = false;
            passwordVisibilityToggle.setImageResource(R.drawable.ic_display_password_press);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordVisible = true;
            passwordVisibilityToggle.setImageResource(R.drawable.ic_display_password_nor);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Moves the cursor back to the end of the text after the input type change.
        Editable text = passwordInput.getText();
        if (text != null) {
            passwordInput.setSelection(text.length());
        }
    }

    private void postDelayedInit() {
        uiHandler.postDelayed(new LoginDelayedTask(this), 500);
    }

    private class LoginCallback extends NoOpResponseListener {

        @Override
        public void onResponse(ApiResponse response) {
            // A null or non-UserDO result ends with only the dialog closed and no message.
            if (response == null || !(response.result instanceof UserDO)) {
                hideLoadingDialog();
                return;
            }
            UserDO user = (UserDO) response.result;
            // The user is stored before onLoginSuccess and notifyLoginChanged, so both run with
            // the new user in place.
            LoginManager.getInstance().setUser(user);
            // RESULT_OK with no data tells a caller that started this screen for a result that
            // login succeeded.
            setResult(RESULT_OK, null);
            PanelManager.getInstance().onLoginSuccess();
            LoginManager.getInstance().notifyLoginChanged();
            hideLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String message) {
            // Errors close the dialog without showing any message on this screen.
            hideLoadingDialog();
        }
    }
}
