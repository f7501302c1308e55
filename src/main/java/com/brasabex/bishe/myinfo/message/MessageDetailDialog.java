/*
 * Bottom dialog that shows one message's title and full content. The constructor stores both
 * strings. onCreate first lets the superclass run, then initViews puts the title in the header bar
 * and the content in the text view, and wires the header's left control to close the dialog.
 */
package com.brasabex.bishe.myinfo.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.views.dialog.BottomDialog;
import com.brasabex.bishe.views.header.TitleHeaderBar;

public class MessageDetailDialog extends BottomDialog {

    private String title;
    private String content;

    public MessageDetailDialog(Activity context, String title, String content) {
        super(context, R.style.Hai_AlertDialogFromBottom);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate, so its findViewById lookups see whatever content
        // the superclass has set up.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_message_detail_activity;
    }

    private void initViews() {
        TitleHeaderBar titleHead = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        TextView tvContent = (TextView) findViewById(R.id.tv_my_message_detail_content);

        titleHead.setTitle(title);
        titleHead.setLeftOnClickListener(new MessageDetailCloseListener(this));
        tvContent.setText(content);
    }
}
