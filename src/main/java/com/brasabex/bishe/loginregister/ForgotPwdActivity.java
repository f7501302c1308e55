/*
 * First step of password recovery. Tapping the countdown view requests an SMS code (type 2) for
 * the phone, and the confirm button checks that code with CHECKSMSCODE. On success,
 * ResetPwdCallback opens panel 32, the id ChangePwdActivity reports, and passes it the phone and
 * code so the new password can be set there.
 */
package com.brasabex.bishe.loginregister;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.views.CountdownView;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码界面, 找回密码
 */
public class ForgotPwdActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * From this base, REQUEST_CHECK_CODE is 22031 and REQUEST_RESET_PWD is 22032.
     */
    public static final int REQUEST_SEND_CODE = 22012;
    public static final int REQUEST_CHECK_CODE = REQUEST_SEND_CODE + 19;
    public static final int REQUEST_RESET_PWD = REQUEST_SEND_CODE + 20;

    private Handler uiHandler = new Handler();

    private CountdownView countdownView;

    EditText phoneInput;
    private EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd_activity);
        initViews();
        postDelayedInit();
    }

    private void initViews() {
        setHeaderTitle(getResources().getString(R.string.forgot_password_title_str));
        countdownView = (CountdownView) findViewById(R.id.cdv_forgot_pwd_send_verifacation_code);
        phoneInput = (EditText) findViewById(R.id.et_forgot_pwd_pwd);
        codeInput = (EditText) findViewById(R.id.et_forgot_pwd_confirm_pwd);
        findViewById(R.id.tv_forgot_pwd_confirm_btn).setOnClickListener(this);
        countdownView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm and countdown clicks share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.tv_forgot_pwd_confirm_btn:
                checkVerificationCode();
                break;
            case R.id.cdv_forgot_pwd_send_verifacation_code:
                requestVerificationCode();
                break;
        }
    }

    private void checkVerificationCode() {
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_verification_code_hint_str);
            return;
        }

        HaiRequest request = new HaiRequest(new ResetPwdCallback());
        Map<String, String> params = new HashMap<>();
        // This API takes mobile_phone and code, while the send-code call takes phone.
        params.put("mobile_phone", phoneInput.getText().toString().trim());
        params.put("code", codeInput.getText().toString().trim());
        // Type 2 here matches the type used when the code was requested.
        params.put("type", "2");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.CHECKSMSCODE);
        RequestInvoker.invoke(request);
        showLoadingDialog();
    }

    private void requestVerificationCode() {
        // A running countdown ignores taps, so a second code is not requested.
        if (countdownView.isFreezing()) {
            return;
        }
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        // The reply to the send is ignored; only the countdown gives feedback.
        HaiRequest request = new HaiRequest(new NoOpResponseListener());
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("type", "2");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.GET_VERIFICATION_CODE);
        RequestInvoker.invoke(request);
        // The countdown starts right after queuing, so even a failed send locks the button for 60
        // seconds.
        countdownView.startCountDown(60);
    }

    @Override
    public int getPanelID() {
        return 31;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown before the handler is dropped.
        countdownView.onDestroy();
        uiHandler = null;
    }

    private void postDelayedInit() {
        uiHandler.postDelayed(new ForgotPwdDelayedTask(this), 500);
    }

    private class ResetPwdCallback extends NoOpResponseListener {

        @Override
        public void onResponse(ApiResponse response) {
            // Any non-error reply counts as success, since the body is not inspected. The phone
            // and code are read from the inputs when the reply arrives, so edits made while
            // waiting would be passed on instead of the values sent.
            Bundle bundle = new Bundle();
            bundle.putString("register_bundle_phone_key", phoneInput.getText().toString().trim());
            bundle.putString("register_bundle_sms_code_key", codeInput.getText().toString().trim());
            // The keys match those that ChangePwdActivity.readIntentExtras reads.
            PanelManager.getInstance().openPanel(32, bundle);
            hideLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String message) {
            // A failure only closes the dialog; no message is shown.
            hideLoadingDialog();
        }
    }
}
