/*
 * A dialog anchored to the bottom of the screen that shows a titled web page. The constructor
 * stores the URL and the title resource. onCreate inflates the layout, pins the window to the
 * bottom at full width, and loads the page, with a progress wheel showing while it loads. Tapping
 * the top layout area or the close button dismisses the dialog, and dismissing also destroys the
 * web view.
 */
package com.brasabex.bishe.gooddetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.brasabex.bishe.webview.HaiWebView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class GoodDetailInfoBoard extends BaseDialog implements View.OnClickListener{

    private String url;
    private int titleResId;
    private HaiWebView webView;


    public GoodDetailInfoBoard(Activity activity, String url, int titleResId) {
        super(activity, R.style.Hai_AlertDialogFromBottom);
        this.url = url;
        this.titleResId = titleResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_detail_info_board);
        // The window attributes are changed before the views are set up, so the board opens at the
        // bottom and spans the full width.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Relies on onCreate having run, because webView is only assigned in initViews.
        webView.destroy();
    }

    private void initViews() {

        TextView titleTv = (TextView) findViewById(R.id.tv_good_detail_board_title);
        titleTv.setText(titleResId);
        View topLayout = findViewById(R.id.v_good_detail_info_board_top_layout);
        ImageView closeButton = (ImageView) findViewById(R.id.iv_good_detail_board_close_btn);
        topLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        ProgressWheel progressWheel = (ProgressWheel) findViewById(R.id.pw_good_detail_webview_progress_wheel);
        webView = (HaiWebView) findViewById(R.id.wv_good_detail_info_webview);
        // The listener is attached before loadUrl, so the first page-start event already shows the
        // wheel.
        webView.setWebViewClientListener(new WebProgressListener(this, progressWheel));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Both clickable ids lead to the same dismiss; any other view id is ignored.
        switch (v.getId()){
            case R.id.v_good_detail_info_board_top_layout:
                dismiss();
                break;
            case R.id.iv_good_detail_board_close_btn:
                dismiss();
                break;
            default:
                break;

        }
    }
}
