/*
 * Builds, entirely in code, a white vertical grid of six labelled tiles whose sizes all derive
 * from HaiApplication.screenWidth. The top row has a tall left tile with a label above an image,
 * and a right column of the same height. That column holds a wide tile with a label beside an
 * image, over two label-only tiles. Below it, a row holds a label tile and a label-plus-image
 * tile, and a 2dp white strip ends the grid. initTextView must run before any tile is built,
 * because the constructor adds the six TextView fields to their tiles.
 */
package com.brasabex.bishe.category.layout;

import android.content.Context;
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

public class CategoryGoodsItemLayout extends LinearLayout {
	private final static int LEFT_TOP_LAYOUT = 1;
	/**
	 * initTextView caps every label at NAME_MAX_SIZE - 1 = 6 ems.
	 */
	private static final int NAME_MAX_SIZE = 7;
	private View bottomView;
	public LinearLayout cCatItemLeftTopLayout, rightTopInTopLayout,
			rightTopInBottomToLeft, rightTopInBottomToRight, bottomLeft,
			bottomRight;

	public SmartCubeImageView  rightBottomIv;
	public TextView leftBottomTv,  rightMidLeftTv, rightMidRightTv,rightBottomTv;
	/**
	 * Holds the six labels in a fixed order so that setTextAttribute and temp can treat them in
	 * one loop; initTextView fills it.
	 */
	private TextView textViews[];
	public TextView leftTopTv;
	public TextView rightTopTv;
	public SmartCubeImageView leftTopIv;
	public SmartCubeImageView rightTopIv;

	public CategoryGoodsItemLayout(Context context) {
		super(context);
		setBackgroundColor(android.graphics.Color.WHITE);
		// This must come before the addView calls below, which would otherwise be handed null
		// label fields.
		initTextView(context);
		// 相对于image要居下的像素值
		int leftMargin = DensityUtil.dp2px(context, 27);
		// Every label-plus-image tile uses this as the image's side and as the size of the strip
		// that centres label and image.
		int widthOfSmall = DensityUtil.dp2px(context, 82);// 小方块的宽度
		float parentWidth = HaiApplication.screenWidth;
		int bg_padding = DensityUtil.dp2px(context, 2);
		// Only one 2dp gutter is subtracted, although the top row and the bottom row each place
		// one 2dp gap between their tiles.
		parentWidth -= bg_padding;// 扣除padding宽度

		// 然后根据父窗口的宽度来计算Banner的其它参数
		float itemWidth = parentWidth / 3f;
		// The left tile keeps a 240:472 aspect ratio; with parentWidth 1074, itemWidth is 358 and
		// itemHeight is 472 * 358 / 240 ≈ 704.07.
		float itemHeight = 472.0f * itemWidth / 240.0f;

		// 480/472 cancels the factor in itemHeight, so this equals 2 * itemWidth, e.g. 716 for
		// itemWidth 358.
		float rightTopBottomHalfHeight = itemHeight * 480.0f / 472.0f;// 右侧大的格子的高度

		// 然后开始构造布局 :外层组件
		LinearLayout.LayoutParams params = new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);

		// 构建顶端布局,最左边小的格子的布局组件
		LinearLayout topLayout = new LinearLayout(context);
		LayoutParams topLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(topLayout, topLayoutParams);

		cCatItemLeftTopLayout = new LinearLayout(context);
		cCatItemLeftTopLayout.setGravity(Gravity.CENTER);
		cCatItemLeftTopLayout
				.setBackgroundColor(0xFFF2F2F2);
		// The left tile has a fixed size of itemWidth by itemHeight; in the example the casts give
		// 358 x 704 px.
		LayoutParams cCatItemLeftTopLayoutParams = new LayoutParams(
				(int) itemWidth, (int) itemHeight);
		topLayout.addView(cCatItemLeftTopLayout, cCatItemLeftTopLayoutParams);

		LinearLayout leftTopLinearLayout = new LinearLayout(context);
		leftTopLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		leftTopLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// This inner column is exactly as wide as the image, so the label stays centred above it,
		// and the outer CENTER gravity centres the pair in the tile.
		LayoutParams leftTopLinearLayoutParams = new LayoutParams(
				widthOfSmall, LayoutParams.WRAP_CONTENT);
		cCatItemLeftTopLayout.addView(leftTopLinearLayout,
				leftTopLinearLayoutParams);

		LayoutParams topTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		leftTopLinearLayout.addView(leftTopTv, topTvParams);

		leftTopIv = new SmartCubeImageView(context);
		LayoutParams leftTopIvParams = new LayoutParams(widthOfSmall,
				widthOfSmall);
		// The 27dp leftMargin value serves here as a vertical gap between the label and the image;
		// in the other two image tiles it is a horizontal gap.
		leftTopIvParams.topMargin = leftMargin;
		leftTopLinearLayout.addView(leftTopIv, leftTopIvParams);

		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(LinearLayout.VERTICAL);
		int rightLayoutWidth = DensityUtil.dp2px(context, 2);
		android.widget.LinearLayout.LayoutParams rightLayoutParams = new LayoutParams(
				(int) LayoutParams.FILL_PARENT, (int) itemHeight);
		// The 2dp left margin is the gutter between the left tile and this column, which takes the
		// rest of the row width and matches the left tile's height.
		rightLayoutParams.leftMargin = (rightLayoutWidth);
		topLayout.addView(rightLayout, rightLayoutParams);

		// 右侧大的格子的其中上面的格子
		rightTopInTopLayout = new LinearLayout(context);
		rightTopInTopLayout.setGravity(Gravity.CENTER);
		rightTopInTopLayout
				.setBackgroundColor(0xFFE8F0F5);
		// The upper right tile gets 236/480 of 2 * itemWidth, e.g. (int)(236 * 716 / 480) = 352 px
		// for the 704 px column.
		LayoutParams rightTopInTopLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (236.0f * rightTopBottomHalfHeight / 480.0f));
		rightLayout.addView(rightTopInTopLayout, rightTopInTopLayoutParams);

		LinearLayout rightTopLinearLayout = new LinearLayout(context);
		rightTopLinearLayout.setGravity(Gravity.CENTER);
		rightTopLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 布局参数
		LayoutParams topLinearLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, widthOfSmall);
		rightTopInTopLayout
				.addView(rightTopLinearLayout, topLinearLayoutParams);
		LayoutParams rightTopTvParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightTopLinearLayout.addView(rightTopTv, rightTopTvParams);

		rightTopIv = new SmartCubeImageView(context);
		LayoutParams rightTopIvParams = new LayoutParams(widthOfSmall,
				widthOfSmall);
		// Here the 27dp value separates the label from the image horizontally.
		rightTopIvParams.leftMargin = leftMargin;
		rightTopLinearLayout.addView(rightTopIv, rightTopIvParams);

		// 右侧大的格子的底部的格子
		LinearLayout rightBottomlayout = new LinearLayout(context);
		LayoutParams rightBottomlayoutparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The lower row fills what is left of the column after this 2dp top gap, e.g. 704 - 352 -
		// gap.
		rightBottomlayoutparams.topMargin = (DensityUtil.dp2px(context, 2));
		rightLayout.addView(rightBottomlayout, rightBottomlayoutparams);

		rightTopInBottomToLeft = new LinearLayout(context);
		rightTopInBottomToLeft.setGravity(Gravity.CENTER);
		rightTopInBottomToLeft
				.setBackgroundColor(0xFFE6F2EE);
		// The lower-left tile is (int)(716 * 238 / 480) = 355 px wide in the example, and its
		// right sibling fills the rest after a 2dp margin.
		LayoutParams rightBottomMidLeftLayoutParams = new LayoutParams(
				(int) (rightTopBottomHalfHeight * 238.0f / 480.0f),
				LayoutParams.FILL_PARENT);
		rightBottomlayout.addView(rightTopInBottomToLeft,
				rightBottomMidLeftLayoutParams);
		rightTopInBottomToLeft.addView(rightMidLeftTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		rightTopInBottomToRight = new LinearLayout(context);
		rightTopInBottomToRight.setGravity(Gravity.CENTER);
		rightTopInBottomToRight
				.setBackgroundColor(0xFFEBEBEB);
		LayoutParams rightBottomMidRightLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rightBottomMidRightLayoutParams.leftMargin = DensityUtil.dp2px(
				context, 2);
		rightBottomlayout.addView(rightTopInBottomToRight,
				rightBottomMidRightLayoutParams);
		rightTopInBottomToRight.addView(rightMidRightTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		int bottomLayoutWidth = DensityUtil.dp2px(context, 2);
		// The bottom row is itemWidth tall, so the bottom-left tile, which is also itemWidth wide,
		// is square.
		LayoutParams bottomLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, (int) itemWidth);
		bottomLayoutParams.topMargin = bottomLayoutWidth;
		addView(bottomLayout, bottomLayoutParams);

		// 最底部左侧的布局
		bottomLeft = new LinearLayout(context);
		bottomLeft.setGravity(Gravity.CENTER);
		bottomLeft.setBackgroundColor(0xFFE8F0F5);
		LayoutParams bottomLeftParams = new LayoutParams((int) itemWidth,
				LayoutParams.FILL_PARENT);
		bottomLayout.addView(bottomLeft, bottomLeftParams);
		bottomLeft.addView(leftBottomTv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// 最底部布局
		bottomRight = new LinearLayout(context);
		bottomRight.setGravity(Gravity.CENTER);
		bottomRight.setBackgroundColor(0xFFF2F2F2);
		LayoutParams bottomRightLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bottomRightLayoutParams.leftMargin = DensityUtil.dp2px(context, 2);
		bottomLayout.addView(bottomRight, bottomRightLayoutParams);

		LinearLayout bottomRightLayout = new LinearLayout(context);
		bottomRightLayout.setGravity(Gravity.CENTER);
		bottomRightLayout.setOrientation(LinearLayout.HORIZONTAL);
		// This 82dp-high strip holds the label and image side by side, centred vertically by
		// bottomRight's CENTER gravity.
		LayoutParams bottomRightLayoutParams2 = new LayoutParams(
				LayoutParams.FILL_PARENT, widthOfSmall);
		bottomRight.addView(bottomRightLayout, bottomRightLayoutParams2);
		
		LayoutParams rightBottomTvParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomRightLayout.addView(rightBottomTv, rightBottomTvParams);
		rightBottomIv = new SmartCubeImageView(context);
		LayoutParams bottomRightIvParams = new LayoutParams(widthOfSmall,
				widthOfSmall);
		bottomRightIvParams.leftMargin = leftMargin;
		bottomRightLayout.addView(rightBottomIv, bottomRightIvParams);

		bottomView = new View(context);
		bottomView.setBackgroundColor(android.graphics.Color.WHITE);
		// A trailing 2dp white strip closes the grid below the bottom row.
		addView(bottomView, LayoutParams.FILL_PARENT,
				DensityUtil.dp2px(context, 2));
	}

	/**
	 * Applies the app_font_color_2f colour and a 14dp text size to every label in textViews; it
	 * needs textViews to be filled, so initTextView calls it last.
	 */
	private void setTextAttribute(Context context) {
		int textColor = context.getResources().getColor(
				R.color.app_font_color_2f);
		for (int i = 0; i < textViews.length; i++) {
			textViews[i].setTextColor(context.getResources().getColor(
					R.color.app_font_color_2f));
			textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}

	}

	/**
	 * Creates the six labels, registers them in textViews in a fixed order and makes each one a
	 * single line ending in an ellipsis when the text exceeds 6 ems.
	 */
	private void initTextView(Context context) {
		leftTopTv = new TextView(context);
		leftBottomTv = new TextView(context);
		rightTopTv = new TextView(context);
		rightMidLeftTv = new TextView(context);
		rightMidRightTv = new TextView(context);
		rightBottomTv = new TextView(context);
		textViews = new TextView[] { leftTopTv, leftBottomTv, rightTopTv,
				rightMidLeftTv, rightMidRightTv, rightBottomTv };
		for (int i = 0; i < textViews.length; i++) {
			textViews[i].setMaxEms(NAME_MAX_SIZE-1);
			textViews[i].setSingleLine();
			textViews[i].setEllipsize(TextUtils.TruncateAt.END);
		}
		setTextAttribute(context);
	}

	/**
	 * Puts test drawables into the three images and gives each label a fixed word followed by its
	 * index in textViews, e.g. rightTopTv gets index 2.
	 */
	private void temp() {
		leftTopIv.setImageResource(R.drawable.z_test_2);
		rightTopIv.setImageResource(R.drawable.z_test_1);
		rightBottomIv.setImageResource(R.drawable.z_test_2);
		for (int i = 0;i < textViews.length;i++) {
			textViews[i].setText("经典"+i);
		}
	}
}
