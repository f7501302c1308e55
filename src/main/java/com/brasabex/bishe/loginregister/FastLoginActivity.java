/*
 * Logs a user in with a phone number and an SMS code. Tapping the countdown view requests a code
 * (type 3), then blocks repeats for 60 seconds. The confirm button sends the phone and code with
 * step check to FAST_LOGIN. On a UserDO reply, VerifyCodeCallback stores the user, sets RESULT_OK
 * and notifies PanelManager and LoginManager. On an error it shows the server message.
 */
package com.brasabex.bishe.loginregister;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.brasabex.bishe.views.CountdownView;

import java.util.HashMap;
import java.util.Map;

/**
 * 快速登陆页面
 */
public class FastLoginActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * From this base, REQUEST_CHECK_CODE is 22031 and REQUEST_SEND_CODE is 22032.
     */
    public static final int REQUEST_LOGIN = 22012;
    public static final int REQUEST_CHECK_CODE  = REQUEST_LOGIN + 19;
    public static final int REQUEST_SEND_CODE = REQUEST_LOGIN + 20;
    private Handler uiHandler = new Handler();
    EditText phoneInput;
    private EditText codeInput;
    TextView errorText;
    private CountdownView countdownView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_login_activity);
        initViews();
        postDelayedInit();
    }

    private void initViews() {
        setHeaderTitle(getResources().getString(R.string.fast_login_title_str));
        errorText = (TextView) findViewById(R.id.tv_fast_login_verification_code_error_message);
        countdownView = (CountdownView) findViewById(R.id.cdv_fast_login_send_verifacation_code);
        phoneInput = (EditText) findViewById(R.id.et_fast_login_pwd);
        codeInput = (EditText) findViewById(R.id.et_fast_login_confirm_pwd);
        findViewById(R.id.tv_fast_login_confirm_btn).setOnClickListener(this);
        countdownView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The confirm button and the countdown view both route here and are told apart by view id.
        switch (v.getId()) {
            case R.id.tv_fast_login_confirm_btn:
                checkVerificationCode();
                break;
            case R.id.cdv_fast_login_send_verifacation_code:
                requestVerificationCode();
                break;
        }
    }

    private void checkVerificationCode() {
        // The phone is checked before the code, so an invalid phone shows only the phone toast.
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_verification_code_hint_str);
            return;
        }

        HaiRequest request = new HaiRequest(new VerifyCodeCallback());
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("smscode", codeInput.getText().toString().trim());
        // step=check sends the verification call; the callback treats any result other than a
        // UserDO as no login.
        params.put("step", "check");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.FAST_LOGIN);
        RequestInvoker.invoke(request);
        showLoadingDialog();
    }

    private void requestVerificationCode() {
        // While the countdown runs, taps are ignored so no second code is requested.
        if (countdownView.isFreezing()) {
            return;
        }
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
            return;
        }
        HaiRequest request = new HaiRequest(new FastLoginSendCodeCallback(this));
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("type", "3");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.GET_VERIFICATION_CODE);
        RequestInvoker.invoke(request);
        // The countdown starts as soon as the request is queued, without waiting for the reply, so
        // even a failed send blocks retries for 60 seconds.
        countdownView.startCountDown(60);
    }

    @Override
    public int getPanelID() {
        return 33;
    }

    private void postDelayedInit() {
        uiHandler.postDelayed(new FastLoginDelayedTask(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the activity, before the handler is dropped.
        countdownView.onDestroy();
        uiHandler = null;
    }

    /**
     * It is non-static, so it reads errorText and calls the activity's dialog methods directly.
     */
    private class VerifyCodeCallback extends NoOpResponseListener {

        @Override
        public void onResponse(ApiResponse response) {
            // Every reply hides the previous error first, so a stale message never remains after a
            // later attempt.
            errorText.setVisibility(View.GONE);
            // A null response or a non-UserDO result only closes the dialog: no user is set and no
            // error is shown.
            if (response == null || !(response.result instanceof UserDO)) {
                hideLoadingDialog();
                return;
            }
            UserDO user = (UserDO) response.result;
            // The user is stored before onLoginSuccess and notifyLoginChanged run, so both see the
            // logged-in user.
            LoginManager.getInstance().setUser(user);
            setResult(RESULT_OK, null);
            PanelManager.getInstance().onLoginSuccess();
            LoginManager.getInstance().notifyLoginChanged();
            hideLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String message) {
            // Shows the server message in place; it stays visible until the next reply hides it.
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
            hideLoadingDialog();
        }
    }
}
