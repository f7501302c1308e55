/*
 * Help menu screen with five help rows and one feedback row, all sharing this activity as their
 * click listener and told apart by view ID. Each help row opens panel 8 with a bundle holding a
 * page URL from H5Urls and a title from string resources. The feedback row opens panel 28, the
 * same ID that FeedbackActivity returns from getPanelID.
 */
package com.brasabex.bishe.myinfo.helper;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.constant.H5Urls;

public class HelpAndFeedbackActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * These row containers are kept only to register the click listener; onClick identifies rows
     * by view ID, not by these references.
     */
    private ViewGroup payWayIntroGroup;

    private ViewGroup returnIntroGroup;

    private ViewGroup accountProblemGroup;

    private ViewGroup orderProblemGroup;

    private ViewGroup paymentProblemGroup;

    private ViewGroup feedbackGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_and_feedback_activity);
        initViews();
    }

    private void initViews() {
        setHeaderTitle("");
        payWayIntroGroup = (ViewGroup) findViewById(R.id.vg_help_payway_introduction);
        returnIntroGroup = (ViewGroup) findViewById(R.id.vg_help_return_introduction);
        accountProblemGroup = (ViewGroup) findViewById(R.id.vg_btn_help_account_problem);
        orderProblemGroup = (ViewGroup) findViewById(R.id.vg_btn_help_order_problem);
        paymentProblemGroup = (ViewGroup) findViewById(R.id.vg_btn_help_payment_problem);
        feedbackGroup = (ViewGroup) findViewById(R.id.vg_btn_help_feedback);
        payWayIntroGroup.setOnClickListener(this);
        returnIntroGroup.setOnClickListener(this);
        accountProblemGroup.setOnClickListener(this);
        orderProblemGroup.setOnClickListener(this);
        paymentProblemGroup.setOnClickListener(this);
        feedbackGroup.setOnClickListener(this);

    }

    @Override
    public int getPanelID() {
        return 30;
    }

    @Override
    public void onClick(View v) {
        // Each help row is paired with one title and one URL by its case. For example, the
        // order-problem row uses lookProjectUrl, while the payment-problem row uses
        // lookProject1Url.
        switch (v.getId()) {
            case R.id.vg_help_payway_introduction:
                openHelpPage(R.string.help_payment_intro, H5Urls.lookProject2Url);
                break;
            case R.id.vg_help_return_introduction:
                openHelpPage(R.string.help_return_intro, H5Urls.lookProject3Url);
                break;
            case R.id.vg_btn_help_account_problem:
                openHelpPage(R.string.help_account_problem, H5Urls.lookProject4Url);
                break;
            case R.id.vg_btn_help_order_problem:
                openHelpPage(R.string.help_order_problem, H5Urls.lookProjectUrl);
                break;
            case R.id.vg_btn_help_payment_problem:
                openHelpPage(R.string.help_payment_problem, H5Urls.lookProject1Url);
                break;
            case R.id.vg_btn_help_feedback:
                PanelManager.getInstance().openPanel(28, null, null);
                break;
        }
    }

    /**
     * Puts the URL under webview_load_url and the title under webview_title, then opens panel 8
     * with that bundle. The title is resolved through the application instance's resources at
     * click time.
     */
    private void openHelpPage(@StringRes int titleStringId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("webview_load_url", url);
        bundle.putString("webview_title", HaiApplication.instance.getResources().getString(titleStringId));
        PanelManager.getInstance().openPanel(8, bundle, null);
    }
}
