/*
 * Builds one brand list row entirely in code, as a vertical stack. On top is a header block: a
 * banner image that starts hidden, a 9dp gray gap and a single-line title strip. Below it come a
 * 1px divider and a horizontal row of two equal product cells, each with a 108dp image, a name, a
 * current price and a struck-through old price. The constructor only creates and arranges the
 * views and sets no data. The children are public fields so that the holder of itemLayout can fill
 * each one directly, and the order of the addView calls fixes the order on screen.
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

public class BrandListItemLayout extends LinearLayout {

    /**
     * Holds the banner, gap and title. It is added before the divider and the product row, so it
     * always sits above them.
     */
    public LinearLayout topLayout;
    public View topView;
    public SmartCubeImageView topImageView;
    public View bottomView;
    public TextView titleText;

    /**
     * The 1px divider between the header block and the product row.
     */
    public View itemView;
    public LinearLayout itemLeftLayout;

    public SmartCubeImageView itemImageLeft;

    public TextView itemNameLeft;

    public TextView nowPriceLeft;

    public TextView beforePriceLeft;

    public LinearLayout itemRightLayout;

    public SmartCubeImageView itemImageRight;

    public TextView itemNameRight;

    public TextView nowPriceRight;

    public TextView beforePriceright;

    public BrandListItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        topLayout = new LinearLayout(context);
        topLayout.setOrientation(VERTICAL);
        addView(topLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //1.头部图片
        topImageView = new SmartCubeImageView(context);
        // The banner is GONE, so it takes no space until its visibility is changed outside this
        // constructor.
        topImageView.setVisibility(GONE);
        topImageView.setBackgroundColor(0xAA333333);
        // The height is 45/72 of the screen width. The multiplication runs before the integer
        // division so precision is not lost early: a width of 1080 gives 48600/72 = 675 px, and
        // 720 gives 450 px.
        LayoutParams topImageParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, 45 * HaiApplication.screenWidth / 72);
        topLayout.addView(topImageView, topImageParams);

        //2.灰色分割线
        bottomView = new View(context);
        bottomView.setBackgroundColor(context.getResources().getColor(R.color.app_divider_line_bg_e2));
        // The gap is 9dp turned into pixels by dip2px, so its size follows screen density.
        topLayout.addView(bottomView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,9));

        //3.品牌介绍
        LinearLayout bottomLayoutText = new LinearLayout(context);
        bottomLayoutText.setGravity(Gravity.CENTER_VERTICAL);
        // The strip is a fixed 36dp high and as wide as its content. The CENTER_VERTICAL gravity
        // set above centers the title inside that height.
        LayoutParams titleTextViewLayoutParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 36));
        topLayout.addView(bottomLayoutText, titleTextViewLayoutParams);
        titleText = new TextView(context);
        titleText.setSingleLine();
        LayoutParams titleTextParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.leftMargin = DensityUtil.dip2px(context, 14);
        titleTextParams.rightMargin = DensityUtil.dip2px(context, 14);
        titleText.setTextColor(context.getResources().getColor(R.color.app_font_color_2f));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        bottomLayoutText.addView(titleText, titleTextParams);


        //!!!!以上是品牌介绍的大标题，以下是商品列表

        //1.灰色分割线
        itemView = new View(context);
        itemView.setBackgroundColor(context.getResources().getColor(R.color.app_divider_line_bg_e2));
        // The height of 1 is in raw pixels, not dp, so the divider stays one physical pixel thick
        // on every density.
        addView(itemView, LayoutParams.MATCH_PARENT, 1);
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(HORIZONTAL);
        LayoutParams itemLayoutParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 36dp top margin separates the product row from the divider above it.
        itemLayoutParams.topMargin = DensityUtil.dip2px(context, 36);
        addView(itemLayout, itemLayoutParams);
        //2.左边商品
        itemLeftLayout = new LinearLayout(context);
        itemLeftLayout.setOrientation(VERTICAL);
        // Both cells ask for half the screen width with weight 1. With equal weights, any spare or
        // missing width is split evenly, so the two cells stay the same width.
        LayoutParams itemLeftLayoutParams = BrandListLayout.lParams(HaiApplication.screenWidth/2, LayoutParams.WRAP_CONTENT);
        itemLeftLayoutParams.weight = 1;
        itemLayout.addView(itemLeftLayout, itemLeftLayoutParams);

        //3.左边商品--商品图片
        itemImageLeft = new SmartCubeImageView(context);
        LayoutParams itemImageLeftParams = BrandListLayout.lParams(DensityUtil.dip2px(context,108), DensityUtil.dip2px(context,108));
        // 48dp of space separates the image from the product name below it.
        itemImageLeftParams.bottomMargin = DensityUtil.dip2px(context,48);
        itemImageLeftParams.gravity = Gravity.CENTER_HORIZONTAL;
        itemLeftLayout.addView(itemImageLeft, itemImageLeftParams);

        //4.左边商品--商品名称
        itemNameLeft = new TextView(context);
        itemNameLeft.setSingleLine();
        // A single line ellipsized at the end keeps a long name within its half-width cell instead
        // of wrapping it.
        itemNameLeft.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams itemNameLeftParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemNameLeftParams.leftMargin = DensityUtil.dip2px(context, 14);
        itemNameLeftParams.rightMargin = DensityUtil.dip2px(context, 14);
        itemNameLeft.setTextColor(context.getResources().getColor(R.color.app_font_color_2f));
        itemNameLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        itemLeftLayout.addView(itemNameLeft, itemNameLeftParams);


        // The price row uses the same 14dp side margins as the name, so the prices line up under
        // it. It sits 5dp lower.
        LinearLayout itemNowPreLeft = new LinearLayout(context);
        LayoutParams itemNowPreLeftParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemNowPreLeftParams.topMargin = DensityUtil.dip2px(context, 5);
        itemNowPreLeftParams.leftMargin = DensityUtil.dip2px(context, 14);
        itemNowPreLeftParams.rightMargin = DensityUtil.dip2px(context, 14);
        itemLeftLayout.addView(itemNowPreLeft, itemNowPreLeftParams);

        //5. 左边商品--现价
        nowPriceLeft = new TextView(context);
        LayoutParams itemnowPrelayoutParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nowPriceLeft.setTextColor(0xFFD6B176);
        nowPriceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        itemNowPreLeft.addView(nowPriceLeft, itemnowPrelayoutParams);

        //6.左边商品--原价
        beforePriceLeft = new TextView(context);
        // Strikes through the old price. setFlags replaces every paint flag, so anti-aliasing must
        // be turned on again after it.
        beforePriceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        beforePriceLeft.getPaint().setAntiAlias(true);
        LayoutParams beforepriceParmas = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5dp gap separates the old price from the current price to its left.
        beforepriceParmas.leftMargin = DensityUtil.dip2px(context, 5);
        beforePriceLeft.setTextColor(context.getResources().getColor(R.color.app_font_color_a1));
        beforePriceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        itemNowPreLeft.addView(beforePriceLeft, beforepriceParmas);

        View bottomViewOne = new View(context);
        // This is the (View, width, height) overload of addView: 1 is a width of one pixel and the
        // height is 18dp. The view is appended after the price row, so it only adds 18dp of space
        // at the bottom of the cell.
        itemLeftLayout.addView(bottomViewOne, 1, DensityUtil.dip2px(context,18));


        //7.右边商品
        itemRightLayout = new LinearLayout(context);
        itemRightLayout.setOrientation(VERTICAL);
        // The right cell mirrors the left one: half the screen width and weight 1, so the two
        // cells share the row evenly.
        LayoutParams itemRightLayoutParams = BrandListLayout.lParams(HaiApplication.screenWidth/2, LayoutParams.WRAP_CONTENT);
        itemRightLayoutParams.weight = 1;
        itemLayout.addView(itemRightLayout, itemRightLayoutParams);

        //8.右边商品--商品图片
        itemImageRight = new SmartCubeImageView(context);
        LayoutParams itemImageRightParams = BrandListLayout.lParams(DensityUtil.dip2px(context,108), DensityUtil.dip2px(context,108));
        // The right image has the same 48dp space below it as the left image.
        itemImageRightParams.bottomMargin = DensityUtil.dip2px(context, 48);
        itemImageRightParams.gravity = Gravity.CENTER_HORIZONTAL;
        itemRightLayout.addView(itemImageRight, itemImageRightParams);

        //9.右边商品-商品标题
        itemNameRight = new TextView(context);
        itemNameRight.setSingleLine();
        itemNameRight.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams itemNameRightParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemNameRightParams.leftMargin = DensityUtil.dip2px(context, 14);
        itemNameRightParams.rightMargin = DensityUtil.dip2px(context, 14);
        itemNameRight.setTextColor(context.getResources().getColor(R.color.app_font_color_2f));
        itemNameRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        itemRightLayout.addView(itemNameRight, itemNameRightParams);

        //10.右边商品--价格
        LinearLayout itemNowPreRight = new LinearLayout(context);
        LayoutParams itemNowPreRightParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemNowPreRightParams.topMargin = DensityUtil.dip2px(context, 5);
        itemNowPreRightParams.leftMargin = DensityUtil.dip2px(context, 14);
        itemNowPreRightParams.rightMargin = DensityUtil.dip2px(context, 14);
        itemRightLayout.addView(itemNowPreRight, itemNowPreRightParams);

        //11.右边商品--现价
        nowPriceRight = new TextView(context);
        LayoutParams itemnowPrelayoutRightParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nowPriceRight.setTextColor(0xFFD6B176);
        nowPriceRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        itemNowPreRight.addView(nowPriceRight, itemnowPrelayoutRightParams);

        //12.右边商品--原价
        beforePriceright = new TextView(context);
        // The paint is set up as for the left old price: setFlags first, then setAntiAlias,
        // because the reverse order would lose anti-aliasing.
        beforePriceright.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        beforePriceright.getPaint().setAntiAlias(true);
        LayoutParams beforepriceRightParmas = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        beforepriceRightParmas.leftMargin = DensityUtil.dip2px(context, 5);
        beforePriceright.setTextColor(context.getResources().getColor(R.color.app_font_color_a1));
        beforePriceright.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        itemNowPreRight.addView(beforePriceright, beforepriceRightParmas);

        View bottomViewTwo = new View(context);
        // As for the left cell, this adds a one-pixel-wide, 18dp-tall view that only pads the
        // bottom of the right cell.
        itemRightLayout.addView(bottomViewTwo, 1, DensityUtil.dip2px(context,18));


    }
}
