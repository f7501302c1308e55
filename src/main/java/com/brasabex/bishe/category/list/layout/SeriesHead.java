/*
 * Builds the header of a series list in code from one SeriesResultDo: a promo image, a thick
 * divider, a title row and a hairline at the bottom. The constructor runs init at once, so the
 * image load starts and the series name is set during construction. Callers reach the parts
 * through the public fields.
 */
package com.brasabex.bishe.category.list.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.category.list.data.SeriesResultDo;
import com.brasabex.bishe.common.image.SmartCubeImageView;
import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.util.DensityUtil;

public class SeriesHead extends LinearLayout {
    public View topView;
    public SmartCubeImageView topImageView;
    public TextView titleText;
    public View itemView;

    public SeriesHead(Context context, SeriesResultDo seriesResult) {
        super(context);
        init(context, seriesResult);
    }

    void init(Context context, SeriesResultDo seriesResult) {
        setOrientation(LinearLayout.VERTICAL);

        topImageView = new SmartCubeImageView(context);
        topImageView.loadImage(ImageLoaderFactory.create(getContext()), seriesResult.getSeriesPromoLogo());
        // Height keeps the image at a 72:45 ratio of screen width; multiplying before dividing
        // keeps integer precision, e.g. 1080 × 45 / 72 = 675 px.
        LinearLayout.LayoutParams imglp = BrandListLayout.lParams(LinearLayout.LayoutParams.MATCH_PARENT, HaiApplication.screenWidth * 45 / 72);
        addView(topImageView, imglp);

        View mSpaceView = new View(context);
        mSpaceView.setBackgroundColor(getResources().getColor(R.color.app_divider_line_bg_e2));
        // 9 dp band separating the image from the title row, in the same divider colour as the
        // bottom line.
        addView(mSpaceView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 9));

        LinearLayout seriesItemLayout = new LinearLayout(context);
        seriesItemLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Fixed 36 dp row height; the CENTER_VERTICAL gravity centres the title inside it.
        addView(seriesItemLayout, BrandListLayout.lParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 36)));
        titleText = new TextView(context);
        titleText.setSingleLine();
        titleText.setText(seriesResult.getSeriesName());
        LinearLayout.LayoutParams tvlp = BrandListLayout.lParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvlp.leftMargin = tvlp.rightMargin = DensityUtil.dip2px(context, 14);
        titleText.setTextColor(getResources().getColor(R.color.app_font_color_2f));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        seriesItemLayout.addView(titleText, tvlp);

        itemView = new View(context);
        itemView.setBackgroundColor(getResources().getColor(R.color.app_divider_line_bg_e2));
        // 1 px line, given in raw pixels rather than dp, closing the header.
        addView(itemView, LayoutParams.MATCH_PARENT, 1);
    }
}
