/*
 * Registration screen: the countdown view requests an SMS code for a valid phone, and the confirm
 * button checks phone, code and password before sending the register request. Inputs are trimmed
 * before both validation and sending. A successful reply finishes the screen after a toast, while
 * an error only hides the loading dialog. Half a second after creation the keyboard is shown on
 * the phone input.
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
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.CountdownView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面：手机号、短信验证码和密码；注册成功后回到登录页。
 */
public class RegisterActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Main-thread handler that posts the delayed keyboard task.
     */
    private Handler uiHandler = new Handler();
    /**
     * Package-visible so RegisterDelayedTask can reach it.
     */
    EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private CountdownView countdownView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        setHeaderTitle(R.string.register_title_str);
        phoneInput = (EditText) findViewById(R.id.et_register_phone);
        codeInput = (EditText) findViewById(R.id.et_register_verification_code);
        passwordInput = (EditText) findViewById(R.id.et_register_password);
        countdownView = (CountdownView) findViewById(R.id.cdv_register_send_verification_code);
        countdownView.setOnClickListener(this);
        findViewById(R.id.tv_register_confirm_btn).setOnClickListener(this);
        uiHandler.postDelayed(new RegisterDelayedTask(this), 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cdv_register_send_verification_code:
                requestVerificationCode();
                break;
            case R.id.tv_register_confirm_btn:
                register();
                break;
        }
    }

    private void requestVerificationCode() {
        // While the countdown runs, taps are ignored, so no second code is requested.
        if (countdownView.isFreezing()) {
            return;
        }
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("type", "1");
        // The code reply is ignored; the countdown starts as soon as the request is sent, whether
        // or not it succeeds.
        RequestInvoker.invoke(new HaiRequest(new NoOpResponseListener()).addParams(params)
                .setApiInfo(HaiRequestApiInfo.GET_VERIFICATION_CODE));
        countdownView.startCountDown(60);
    }

    private void register() {
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        // The code is only checked for being non-empty.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_verification_code_hint_str);
            return;
        }
        if (!InputValidator.isPasswordValid(passwordInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_password_invalid_msg);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("smscode", codeInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        RequestInvoker.invoke(new HaiRequest(new RegisterCallback()).addParams(params)
                .setApiInfo(HaiRequestApiInfo.REGISTER));
        // The dialog is shown after the request is invoked; the callback hides it on a reply or an
        // error.
        showLoadingDialog();
    }

    @Override
    public int getPanelID() {
        // Matches id 10 in PanelManager's table.
        return 10;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownView.onDestroy();
        uiHandler = null;
    }

    private class RegisterCallback extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            hideLoadingDialog();
            ToastUtil.show(R.string.register_success_msg);
            // Finishing returns to whichever screen opened registration.
            finish();
        }

        @Override
        public void onError(int errorCode, String message) {
            hideLoadingDialog();
        }
    }
}
