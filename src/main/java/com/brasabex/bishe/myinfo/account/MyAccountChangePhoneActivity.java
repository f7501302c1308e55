/*
 * Runs one step of a two-step phone change, chosen by the change_phone_mode extra. In mode 0, the
 * default, the user verifies a phone: a type 4 code is requested, and confirmation posts the phone
 * and code to the SMS-check API. On success, panel 40 opens in mode 1 with that phone and code,
 * and this step finishes. In mode 1 the user enters a new phone and requests a type 5 code.
 * Confirmation posts both phone-and-code pairs to the change-phone API and closes the current
 * panel on success.
 */
package com.brasabex.bishe.myinfo.account;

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
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.CountdownView;

import java.util.HashMap;
import java.util.Map;

public class MyAccountChangePhoneActivity extends TitleBaseActivity implements View.OnClickListener {
    public static final int REQUEST_VERIFY_OLD_PHONE = 22031;
    public static final int REQUEST_BIND_NEW_PHONE = 22032;

    public static final int REQUEST_PHONE_CHANGED = 22012;

    /**
     * Extra keys for the verified old phone and its code; they use the same names as the change
     * request's phone1 and smscode1 params.
     */
    private static final String EXTRA_OLD_PHONE = "phone1";
    private static final String EXTRA_OLD_SMS_CODE = "smscode1";

    private static final String EXTRA_CHANGE_MODE = "change_phone_mode";
    /**
     * 0 verifies the old phone and 1 binds a new one; any other value takes the mode 0 path in
     * every branch.
     */
    int changeMode;

    /**
     * Read from the extras written by the mode 0 step and sent only in mode 1; they are null when
     * those extras are absent.
     */
    private String oldPhone;
    private String oldSmsCode;

    private CountdownView countdownView;
    EditText phoneInput;
    private EditText codeInput;

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstance) {
        // Extras are read before super.onCreate, so changeMode and the old phone fields are
        // already set when the base setup runs.
        loadIntentExtras();
        super.onCreate(savedInstance);
        setContentView(R.layout.change_phone_activity);

        initViews();

        focusPhoneInput();
    }

    private void loadIntentExtras() {
        if (null != getIntent()) {
            changeMode = getIntent().getIntExtra(EXTRA_CHANGE_MODE, 0);
            oldPhone = getIntent().getStringExtra(EXTRA_OLD_PHONE);
            oldSmsCode = getIntent().getStringExtra(EXTRA_OLD_SMS_CODE);
        }
    }

    private void initViews() {
        countdownView = (CountdownView) findViewById(R.id.cdv_forgot_pwd_send_verifacation_code);
        phoneInput = (EditText) findViewById(R.id.et_forgot_pwd_pwd);
        codeInput = (EditText) findViewById(R.id.et_forgot_pwd_confirm_pwd);

        TextView confirmBut = (TextView) findViewById(R.id.tv_forgot_pwd_confirm_btn);
        confirmBut.setOnClickListener(this);
        countdownView.setOnClickListener(this);

        // Mode 1 empties both fields and swaps the hint so the new number is typed fresh; mode 0
        // keeps the layout's defaults.
        if (changeMode == 1) {
            setHeaderTitle("绑定新手机号");
            phoneInput.setText("");
            phoneInput.setHint("请输入新手机号");
            codeInput.setText("");
        } else {
            setHeaderTitle("验证原手机号");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgot_pwd_confirm_btn:
                onConfirmClick();
                break;
            case R.id.cdv_forgot_pwd_send_verifacation_code:
                requestSmsCode();
                break;
        }
    }

    private void onConfirmClick() {
        // Both values are trimmed; the code is only checked for being non-blank.
        if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_phone_invalid_msg);
        } else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show(R.string.register_verification_code_hint_str);
        } else {
            if (changeMode == 1) { // 提交新手机号
                submitChangePhone();
            } else { // 检验之前手机号
                submitCheckSmsCode();
            }

            // The loading dialog opens after the request is handed to RequestInvoker and is hidden
            // by ChangePhoneResponseCallback on a response or an error.
            showLoadingDialog();
        }
    }

    /**
     * The old pair comes from the extras and the new pair from the inputs; type 5 matches the code
     * requested in mode 1.
     */
    private void submitChangePhone() {
        HaiRequest request = new HaiRequest(new ChangePhoneResponseCallback());
        Map<String, String> params = new HashMap<>();
        params.put("phone1", oldPhone);
        params.put("smscode1", oldSmsCode);
        params.put("phone2", phoneInput.getText().toString().trim());
        params.put("smscode2", codeInput.getText().toString().trim());
        params.put("type", "5");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.CHANGE_PHONE);
        RequestInvoker.invoke(request);
    }

    /**
     * 校验原手机号及其验证码
     */
    private void submitCheckSmsCode() {
        // Type 4 matches the code requested in mode 0; the callback rereads these same trimmed
        // fields to build the next step's extras.
        HaiRequest request = new HaiRequest(new ChangePhoneResponseCallback());
        Map<String, String> params = new HashMap<>();
        params.put("mobile_phone", phoneInput.getText().toString().trim());
        params.put("code", codeInput.getText().toString().trim());
        params.put("type", "4");
        request.addParams(params).setApiInfo(HaiRequestApiInfo.CHECKSMSCODE);
        RequestInvoker.invoke(request);
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        // While the countdown view reports freezing, taps on it do nothing, so no second code is
        // requested.
        if (!countdownView.isFreezing()) {
            if (!InputValidator.isPhoneValid(phoneInput.getText().toString().trim())) {
                ToastUtil.show(R.string.register_phone_invalid_msg);
            } else {
                HaiRequest request = new HaiRequest(new NoOpResponseListener());
                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneInput.getText().toString().trim());
                if (changeMode == 1) {
                    params.put("type", "5");
                } else {
                    params.put("type", "4");
                }

                request.addParams(params).setApiInfo(HaiRequestApiInfo.GET_VERIFICATION_CODE);
                RequestInvoker.invoke(request);
                // The countdown starts with 60 as soon as the request is invoked, whatever its
                // result, since NoOpResponseListener is passed.
                countdownView.startCountDown(60);
            }
        }
    }

    @Override
    public int getPanelID() {
        // The same panel ID that the verify step opens for the bind step.
        return 40;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownView.onDestroy();

        handler = null;
    }

    /**
     * Shared by both submit requests; the branch on changeMode decides whether to close the panel
     * or advance to binding.
     */
    private class ChangePhoneResponseCallback extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            if (MyAccountChangePhoneActivity.this.changeMode == 1) { // 手机号变更成功
                PanelManager.getInstance().closeCurrentPanel();
            } else { // 校验完原手机号，进入绑定新手机号
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_CHANGE_MODE, 1);
                // Inputs are read at response time, so the extras hold whatever the user left in
                // the fields.
                bundle.putString(EXTRA_OLD_SMS_CODE, codeInput.getText().toString().trim());
                bundle.putString(EXTRA_OLD_PHONE, phoneInput.getText().toString().trim());
                // The next panel gets mode 1 plus this step's phone and code, which become its
                // oldPhone and oldSmsCode. This step closes, so a bind returns to the account.
                PanelManager.getInstance().openPanel(40, bundle);
                finish();
            }
            hideLoadingDialog();
        }

        @Override
        public void onError(int status, String errorText) {
            // Only hides the loading dialog; no message is shown for the error here.
            hideLoadingDialog();
        }
    }

    private void focusPhoneInput() {
        // Posts ShowKeyboardRunnable with a 500 ms delay, so the keyboard for the phone field is
        // requested after onCreate returns.
        handler.postDelayed(new ShowKeyboardRunnable(this), 500);
    }
}
