/*
 * Builds in code a series list cell whose single product column takes the left half of the screen:
 * a square image, a name, and a price row showing the current price beside a struck-through
 * earlier price. Every view is created in the constructor and exposed through public fields, which
 * callers fill with image and text later. The final child order inside the column is image,
 * spacer, name, price row, because the spacer is inserted by index after the others are added.
 */
package com.brasabex.bishe.category.list.layout;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.image.SmartCubeImageView;
import com.brasabex.bishe.util.DensityUtil;

public class SeriesListItemLayout extends LinearLayout {
    public LinearLayout itemLeftLayout;
    public SmartCubeImageView itemImageLeft;
    public TextView itemNameLeft;
    public TextView nowPriceLeft;
    public TextView beforePriceLeft;
    public View itemView;

    public SeriesListItemLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams flp = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout seriesitemLayout = new LinearLayout(context);
        seriesitemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams slp = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The product row starts 36 dp below the top of the cell.
        slp.topMargin = DensityUtil.dip2px(context, 36);
        addView(seriesitemLayout, slp);

        // Column width is half the screen in pixels, e.g. 540 px on a 1080 px screen, and it is
        // the row's only child.
        LinearLayout.LayoutParams llp = BrandListLayout.lParams(HaiApplication.screenWidth / 2, LayoutParams.WRAP_CONTENT);
        itemLeftLayout = new LinearLayout(context);
        itemLeftLayout.setOrientation(LinearLayout.VERTICAL);
        seriesitemLayout.addView(itemLeftLayout, llp);

        itemImageLeft = new SmartCubeImageView(context);
        // Square 108 dp image; its 48 dp bottom margin plus the 18 dp spacer gives 66 dp between
        // image and name.
        LinearLayout.LayoutParams llpimg = BrandListLayout.lParams(DensityUtil.dip2px(context, 108), DensityUtil.dip2px(context, 108));
        llpimg.bottomMargin = DensityUtil.dip2px(context, 48);
        llpimg.gravity = Gravity.CENTER_HORIZONTAL;
        itemLeftLayout.addView(itemImageLeft, llpimg);

        itemNameLeft = new TextView(context);
        itemNameLeft.setSingleLine();
        // Long names stay on one line and end in an ellipsis instead of growing past the
        // half-width column.
        itemNameLeft.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams llpname = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llpname.leftMargin = llpname.rightMargin = DensityUtil.dip2px(context, 14);
        itemNameLeft.setTextColor(getResources().getColor(R.color.app_font_color_2f));
        itemNameLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        itemLeftLayout.addView(itemNameLeft, llpname);

        LinearLayout priceLeftLayout = new LinearLayout(context);
        LinearLayout.LayoutParams ppararm = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ppararm.topMargin = DensityUtil.dip2px(context, 5);
        ppararm.leftMargin = ppararm.rightMargin = DensityUtil.dip2px(context, 14);
        itemLeftLayout.addView(priceLeftLayout, ppararm);

        nowPriceLeft = new TextView(context);
        LinearLayout.LayoutParams npla = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nowPriceLeft.setTextColor(0xffd6b176);
        nowPriceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        priceLeftLayout.addView(nowPriceLeft, npla);

        beforePriceLeft = new TextView(context);
        // setFlags replaces all of the paint's flags, so anti-aliasing is switched back on right
        // after the strike-through is set.
        beforePriceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        beforePriceLeft.getPaint().setAntiAlias(true);//抗锯齿
        LinearLayout.LayoutParams bpla = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bpla.leftMargin = DensityUtil.dip2px(context, 5);
        beforePriceLeft.setTextColor(getResources().getColor(R.color.app_font_color_a1));
        beforePriceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceLeftLayout.addView(beforePriceLeft, bpla);

        View spaceView = new View(context);
        // Inserted at index 1, after the image at index 0, so it sits between image and name; this
        // needs the image to be added first, because index 1 requires a child already present.
        itemLeftLayout.addView(spaceView, 1, BrandListLayout.lParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 18)));
    }
}
