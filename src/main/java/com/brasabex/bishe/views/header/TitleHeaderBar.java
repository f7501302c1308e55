/*
 * Builds a vertical title bar by inflating its layout into itself and keeping references to the
 * left container, the text and image titles, the right text and the divider. setTitle and
 * setTitleImage exclude each other: each hides the other view, so whichever was called last
 * decides what the middle shows. The right text becomes visible only once setRightText is called.
 * Click listeners attach to the left container and to the right text.
 */
package com.brasabex.bishe.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 页面顶部标题栏：左侧返回、中间标题或图片、右侧按钮，下方一条分隔线。
 */
public class TitleHeaderBar extends LinearLayout {

    private final View leftViewContainer;
    private final TextView titleText;
    private final ImageView titleImage;
    private final TextView rightText;
    private final View topDivider;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its root, so its children become children of
        // this bar, stack top to bottom, and can be found by the findViewById calls below.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.title_header_bar, this);
        leftViewContainer = findViewById(R.id.ly_title_bar_left);
        titleText = (TextView) findViewById(R.id.tv_title_bar_title);
        titleImage = (ImageView) findViewById(R.id.iv_title_bar_title);
        rightText = (TextView) findViewById(R.id.tv_title_bar_right);
        topDivider = findViewById(R.id.v_title_bar_divider);
    }

    public View getLeftViewContainer() {
        return leftViewContainer;
    }

    public View getTopDivider() {
        return topDivider;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public void setTitle(String title) {
        // Hiding the image before showing the text means a title set after setTitleImage replaces
        // the picture instead of sitting beside it.
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);
    }

    public void setTitleImage(int drawableRes) {
        titleText.setVisibility(GONE);
        titleImage.setVisibility(VISIBLE);
        titleImage.setImageResource(drawableRes);
    }

    public void setRightText(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftViewContainer.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
