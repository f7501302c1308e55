/*
 * Builds a brand page header from a BrandResultDo, stacked top to bottom: a banner loaded from the
 * brand logo, a 48dp LikeLayout, a 1px divider and the brand description padded by 14dp. All of it
 * is built once in the constructor, which reads the data only at that time.
 */
package com.brasabex.bishe.category.list.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.common.image.ImageLoaderFactory;
import com.brasabex.bishe.common.image.SmartCubeImageView;
import com.brasabex.bishe.util.DensityUtil;

public class HeaderLayout extends LinearLayout {
    /**
     * brandResult must not be null: its logo, like data and description are all read while the header is
     * built. Later changes to brandResult do not update the banner or the text.
     */
    public HeaderLayout(Context context , BrandResultDo brandResult) {
        super(context);
        setOrientation(VERTICAL);
        //1.header图片
        SmartCubeImageView imageTop = new SmartCubeImageView(context);
        // The image loader is made from getContext(), which is the same context passed to super.
        imageTop.loadImage(ImageLoaderFactory.create(getContext()),brandResult.getBrandLogo());
        // The banner uses the same 45/72-of-screen-width height as the banner in
        // BrandListItemLayout, so a 1080 px screen gives 675 px.
        LayoutParams imageTopParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, 45 * HaiApplication.screenWidth / 72);
        addView(imageTop, imageTopParams);
        //2. 喜欢按钮
        LayoutParams likeParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context,48));
        // The like bar is given the same brandResult, which it uses for its count and liked state
        // now and for brandId on each later toggle.
        LikeLayout likeLayout = new LikeLayout(context ,brandResult);
        addView(likeLayout, likeParams);
        //3. 灰色分割线
        View likeTopView = new View(context);
        likeTopView.setBackgroundColor(context.getResources().getColor(R.color.app_divider_line_bg_e8));
        // The height of 1 is in raw pixels, so the divider stays one physical pixel thick.
        addView(likeTopView, LayoutParams.MATCH_PARENT, 1);

        //4.品牌简介
        LinearLayout brandLayout = new LinearLayout(context);
        LayoutParams brandLayoutParams = BrandListLayout.lParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(brandLayout, brandLayoutParams);
        TextView brandText = new TextView(context);
        brandText.setTextColor(context.getResources().getColor(R.color.app_font_color_2f));
        brandText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        LayoutParams textParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int pad = DensityUtil.dip2px(context,14);
        // The 14dp padding sits inside the text view on all four sides, so the wrapped text keeps
        // that distance from its edges.
        brandText.setPadding(pad,pad,pad,pad);
        brandLayout.addView(brandText, textParams);
        brandText.setText(brandResult.getBrandDesc());

    }
}
