/*
 * Sets a new password for the phone that was verified in the forgot-password step. It reads the
 * phone and SMS code from the launching intent, validates the two password fields and sends them
 * with the FORGOT_PWD API. ChangePwdCallback receives the reply. A delayed task runs 500 ms after
 * onCreate.
 */
package com.brasabex.bishe.loginregister;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码, 在忘记密码的时候使用
 */
public class ChangePwdActivity extends TitleBaseActivity {

    private Handler uiHandler = new Handler();

    EditText pwdInput;
    private EditText confirmPwdInput;
    private TextView confirmButton;
    private String phone;
    private String smsCode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is dropped here, and postDelayedInit dereferences uiHandler, so that call
        // must happen before destroy.
        uiHandler = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        readIntentExtras();
        initViews();
        postDelayedInit();
    }

    private void readIntentExtras() {
        // Without extras, phone and smsCode stay null, which later makes submit return silently.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // 这里头包括手机号码, 验证码等信息
        Bundle bundle = getIntent().getExtras();
        // These keys must match the ones ForgotPwdActivity's ResetPwdCallback puts in the bundle
        // it passes to panel 32.
        phone = bundle.getString("register_bundle_phone_key", null);
        smsCode = bundle.getString("register_bundle_sms_code_key", null);
    }

    private void initViews() {
        setHeaderTitle(getResources().getString(R.string.change_password_title_str));
        pwdInput = (EditText) findViewById(R.id.et_change_pwd_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_change_pwd_confirm_pwd);
        confirmButton = (TextView) findViewById(R.id.tv_change_pwd_confirm_btn);
        confirmButton.setOnClickListener(new ChangePwdConfirmListener(this));
    }

    final void submit() {
        // Both fields are trimmed before every check, so surrounding spaces are neither validated
        // nor sent.
        if (!InputValidator.isPasswordValid(pwdInput.getText().toString().trim())
                || !InputValidator.isPasswordValid(confirmPwdInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_password_invalid_msg);
            return;
        }

        // For example, 'abc123 ' and 'abc123' pass this check, because both trim to the same text.
        if (!pwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_password_and_confirm_password_inconsistent);
            return;
        }

        // A missing or blank phone or code ends submit with no toast and no request.
        if (phone == null || smsCode == null || TextUtils.isEmpty(phone.trim()) || TextUtils.isEmpty(smsCode.trim())) {
            return;
        }

        HaiRequest request = new HaiRequest(new ChangePwdCallback(this));
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone.trim());
        params.put("smscode", smsCode.trim());
        // The confirm field is sent; after the equality check above it matches the first field.
        params.put("newpassword", confirmPwdInput.getText().toString().trim());
        request.addParams(params).setApiInfo(HaiRequestApiInfo.FORGOT_PWD);
        RequestInvoker.invoke(request);
        showLoadingDialog();
    }

    private void postDelayedInit() {
        // Runs ChangePwdDelayedTask with this activity half a second after creation.
        uiHandler.postDelayed(new ChangePwdDelayedTask(this), 500);
    }

    @Override
    public int getPanelID() {
        return 32;
    }
}
