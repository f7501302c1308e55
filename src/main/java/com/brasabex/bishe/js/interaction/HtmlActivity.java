/*
 * Shows a web page inside the titled activity. It reads the title and URL extras and hands them to
 * an HtmlLayout, which becomes the whole content view.
 */
package com.brasabex.bishe.js.interaction;

import android.os.Bundle;

import com.brasabex.bishe.common.activity.TitleBaseActivity;

public class HtmlActivity extends TitleBaseActivity {


    public static final String EXTRA_HTML_TITLE = "html_title";

    public static final String EXTRA_HTML_URL = "html_url";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used directly, so callers must start this activity with both extras set.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString(EXTRA_HTML_TITLE);
        String url = extras.getString(EXTRA_HTML_URL);
        setContentView(new HtmlLayout(this, title, url));
    }

    @Override
    public int getPanelID() {
        return 29;
    }


}
