/*
 * Feedback form screen where the user picks a type from a picker dialog, fills in content and
 * contact fields, and submits from the header's right button. A pick goes through
 * FeedbackTypeListener, which writes selectedType and shows the type label. SubmitClickListener
 * then passes selectedType to submitFeedback. That method validates the form and, when every check
 * passes, shows a loading dialog and sends a FEEDBACK request; FeedbackCallback hides the dialog
 * afterwards. Several fields are package-private so those helper listeners in the same package can
 * read and write them.
 */
package com.brasabex.bishe.myinfo.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.util.TextStyleUtils;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.dialog.FeedbackType;
import com.brasabex.bishe.views.dialog.FeedbackTypePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends TitleBaseActivity implements View.OnClickListener {
    private ImageView arrowImage;

    private EditText contactEdit;

    private FeedbackTypePicker typePicker;

    /**
     * Stays null until the user picks a type in the picker, and submitFeedback rejects null, so a
     * selection is required before anything is sent.
     */
    FeedbackType selectedType;

    EditText contentEdit;

    private List<FeedbackType> feedbackTypes;

    TextView typeTextView;
    TextView contentCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        initFeedbackTypes();
        initViews();
    }

    /**
     * Must run before initViews, because initViews passes this list to FeedbackTypePicker.create;
     * onCreate keeps that order.
     */
    private void initFeedbackTypes() {
        feedbackTypes = new ArrayList<>();
        feedbackTypes.add(new FeedbackType("0", ""));
        feedbackTypes.add(new FeedbackType("1", ""));
        feedbackTypes.add(new FeedbackType("3", ""));
        feedbackTypes.add(new FeedbackType("4", ""));
        feedbackTypes.add(new FeedbackType("5", ""));
    }

    private void initViews() {
        setHeaderTitle("");
        setRightText("");
        mTitleHeaderBar.setRightOnClickListener(new SubmitClickListener(FeedbackActivity.this));
        typeTextView = (TextView) findViewById(R.id.tv_btn_feedback_type);
        arrowImage = (ImageView) findViewById(R.id.iv_feedback_ic_arrow);

        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        contactEdit = (EditText) findViewById(R.id.et_feedback_contact);
        contentCountText = (TextView) findViewById(R.id.tv_feedback_content_text_ems);

        typeTextView.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        contactEdit.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        contentCountText.setOnClickListener(this);

        TextStyleUtils.applyStyle(typeTextView, HaiApplication.density);
        ContentTextWatcher contentWatcher = new ContentTextWatcher(FeedbackActivity.this);
        contentEdit.addTextChangedListener(contentWatcher);
        // Created once and reused for every show, then released in onDestroy.
        typePicker = FeedbackTypePicker.create(FeedbackActivity.this, "", feedbackTypes, new FeedbackTypeListener(FeedbackActivity.this));

        contentEdit.setOnFocusChangeListener(new ContentFocusListener(FeedbackActivity.this));
    }

    /**
     * Checks run in the order type, content, contact, and the first failure shows a toast and
     * stops, so each tap gives at most one message. Text is tested with TextUtils.isEmpty, so
     * whitespace-only content or contact still passes.
     */
    final void submitFeedback(FeedbackType type) {
        if (type == null) {
            ToastUtil.show("");
        } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u610f\u89c1\u5185\u5bb9");
        } else if (TextUtils.isEmpty(contactEdit.getText().toString())) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8054\u7cfb\u65b9\u5f0f");
        } else {
            showLoadingDialog();
            this.sendFeedback(type, new FeedbackCallback(FeedbackActivity.this));
        }
    }

    /**
     * Sends the type value and the unmodified text of both fields; the callback, not this method,
     * hides the loading dialog that submitFeedback showed.
     */
    private void sendFeedback(FeedbackType type, RequestCallback callback) {
        HaiRequest request = new HaiRequest(callback);
        Map<String, String> params = new HashMap<>();
        params.put("", type.getValue());
        params.put("content", contentEdit.getText().toString());
        params.put("contact", contactEdit.getText().toString());
        request.addParams(params).setApiInfo(HaiRequestApiInfo.FEEDBACK);
        RequestInvoker.invoke(request);
    }


    @Override
    public int getPanelID() {
        return 28;
    }

    @Override
    public void onClick(View v) {
        // Only the type label and its arrow open the picker; the other views registered in
        // initViews fall through with no action.
        switch (v.getId()) {
            case R.id.tv_btn_feedback_type:
            case R.id.iv_feedback_ic_arrow:
                typePicker.show();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        typePicker.destroy();
    }

}
