/*
 * Builds, entirely in code, a vertical grid of six image tiles with the same proportions as the
 * labelled goods grid, all sized from HaiApplication.screenWidth. The top row holds a tall left
 * tile beside a right column that is split into a wide upper tile and two lower tiles, and a
 * second row holds a square tile and a wide tile. Each image fills its tile. The 2dp white gaps
 * are separate divider Views rather than margins, and a 2dp strip closes the grid. initImageView
 * must run first, because the constructor adds the six image fields to their tiles.
 */
package com.brasabex.bishe.category.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.image.SmartCubeImageView;
import com.brasabex.bishe.util.DensityUtil;

public class CategoryItemLayout extends LinearLayout {
	private final static int LEFT_TOP_LAYOUT = 1;

	private View bottomView;
	public LinearLayout cCatItemLeftTopLayout, rightTopInTopLayout,
			rightTopInBottomToLeft, rightTopInBottomToRight, bottomLeft,
			bottomRight;
	/**
	 * Holds the six images in a fixed order so that temp can assign drawables by index parity;
	 * initImageView fills it.
	 */
	private ImageView imageViews[];
	// 最左上角的图片及Banner的图片,底部图片，及右侧正中间的两个图片
	public SmartCubeImageView leftTopIvOne, rightTopIvOne,
			leftBottomIv, rightBottomIvOne, rightMidLeftIv, rightMidRightIv;

	public CategoryItemLayout(Context context) {
		super(context);
		// This must run before any tile is built, since the constructor adds these image fields as
		// children.
		initImageView(context);

		int widthOfSmall = DensityUtil.dp2px(context, 82);// 小方块的宽度
		float parentWidth = HaiApplication.screenWidth;
		int bg_padding = DensityUtil.dp2px(context, 2);
		parentWidth -= bg_padding;// 扣除padding宽度

		// 然后根据父窗口的宽度来计算Banner的其它参数
		float itemWidth = parentWidth / 3f;
		// As in the goods layout, the left tile is 240:472; with parentWidth 1074, itemWidth is
		// 358 and itemHeight is about 704.07.
		float itemHeight = 472.0f * itemWidth / 240.0f;

		// This reduces to 2 * itemWidth, e.g. 716, and the right-hand split ratios below are taken
		// from it.
		float rightTopBottomHalfHeight = itemHeight * 480.0f / 472.0f;// 右侧大的格子的高度

		// 然后开始构造布局 :外层组件
		LinearLayout.LayoutParams params = new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);

		// 构建顶端布局
		LinearLayout topLayout = new LinearLayout(context);
		LayoutParams topLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(topLayout, topLayoutParams);

		cCatItemLeftTopLayout = new LinearLayout(context);
		cCatItemLeftTopLayout.setGravity(Gravity.CENTER);
		cCatItemLeftTopLayout
				.setBackgroundColor(0xFFF2F2F2);
		LayoutParams cCatItemLeftTopLayoutParams = new LayoutParams(
				(int) itemWidth, (int) itemHeight);
		topLayout.addView(cCatItemLeftTopLayout, cCatItemLeftTopLayoutParams);
		// 分割图
		View divider = new View(context);
		divider.setBackgroundColor(android.graphics.Color.WHITE);
		// A 2dp white View forms the gutter between the left tile and the right column, which then
		// fills the remaining width.
		topLayout.addView(divider, DensityUtil.dp2px(context, 2),
				LayoutParams.FILL_PARENT);

		LinearLayout topLinearLayout1 = new LinearLayout(context);
		topLinearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
		topLinearLayout1.setOrientation(LinearLayout.VERTICAL);
		LayoutParams linearLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		cCatItemLeftTopLayout.addView(topLinearLayout1, linearLayoutParams);

		LayoutParams leftTopIvOneParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The image fills the whole left tile, so it takes on the tile's itemWidth x itemHeight
		// size, e.g. 358 x 704 px.
		topLinearLayout1.addView(leftTopIvOne, leftTopIvOneParams);

		LinearLayout rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(LinearLayout.VERTICAL);
		android.widget.LinearLayout.LayoutParams rightLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, (int) itemHeight);
		topLayout.addView(rightLayout, rightLayoutParams);

		// 右侧大的格子的其中上面的格子
		rightTopInTopLayout = new LinearLayout(context);
		rightTopInTopLayout.setGravity(Gravity.CENTER);
		rightTopInTopLayout
				.setBackgroundColor(0xFFE8F0F5);
		// The upper right tile is (int)(236 * 716 / 480) = 352 px tall in the example.
		LayoutParams rightTopInTopLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (236.0f * rightTopBottomHalfHeight / 480.0f));
		rightLayout.addView(rightTopInTopLayout, rightTopInTopLayoutParams);

		LinearLayout rightTopLinearLayout = new LinearLayout(context);
		rightTopLinearLayout.setGravity(Gravity.CENTER);
		rightTopLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 布局参数
		LayoutParams topLinearLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rightTopInTopLayout
				.addView(rightTopLinearLayout, topLinearLayoutParams);

		LayoutParams rightTopIvOneParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rightTopLinearLayout.addView(rightTopIvOne, rightTopIvOneParams);

		// 底部余下的小灰线
		View divider11 = new View(context);
		divider11.setBackgroundColor(android.graphics.Color.WHITE);
		// A 2dp white strip separates the upper right tile from the lower row, which fills
		// whatever height the column has left.
		rightLayout.addView(divider11, LayoutParams.FILL_PARENT,
				DensityUtil.dp2px(context, 2));

		// 右侧大的格子的底部的格子
		LinearLayout rightBottomlayout = new LinearLayout(context);
		LayoutParams rightBottomlayoutparams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rightLayout.addView(rightBottomlayout, rightBottomlayoutparams);

		rightTopInBottomToLeft = new LinearLayout(context);
		rightTopInBottomToLeft.setGravity(Gravity.CENTER);
		rightTopInBottomToLeft
				.setBackgroundColor(0xFFE6F2EE);
		// The lower-left tile is (int)(716 * 238 / 480) = 355 px wide; after the 2dp divider that
		// follows, the right tile fills the rest of the row.
		LayoutParams rightBottomMidLeftLayoutParams = new LayoutParams(
				(int) (rightTopBottomHalfHeight * 238.0f / 480.0f),
				LayoutParams.FILL_PARENT);
		rightBottomlayout.addView(rightTopInBottomToLeft,
				rightBottomMidLeftLayoutParams);
		rightTopInBottomToLeft.addView(rightMidLeftIv, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 分割图
		View divider2 = new View(context);
		divider2.setBackgroundColor(android.graphics.Color.WHITE);

		rightBottomlayout.addView(divider2, DensityUtil.dp2px(context, 2),
				LayoutParams.FILL_PARENT);

		rightTopInBottomToRight = new LinearLayout(context);
		rightTopInBottomToRight.setGravity(Gravity.CENTER);
		rightTopInBottomToRight
				.setBackgroundColor(0xFFEBEBEB);
		LayoutParams rightBottomMidRightLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rightBottomlayout.addView(rightTopInBottomToRight,
				rightBottomMidRightLayoutParams);
		rightTopInBottomToRight.addView(rightMidRightIv, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		/**
		 * 添加一行空白区域
		 */
		View divider23 = new View(context);
		divider23.setBackgroundColor(android.graphics.Color.WHITE);
		// This white strip is the 2dp gap between the top row and the bottom row.
		addView(divider23, LayoutParams.FILL_PARENT,
				DensityUtil.dp2px(context, 2));

		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The bottom row is itemWidth tall, so together with the itemWidth-wide left tile it makes
		// a square cell.
		LayoutParams bottomLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, (int) itemWidth);
		addView(bottomLayout, bottomLayoutParams);

		// 最底部左侧的装Image的布局
		bottomLeft = new LinearLayout(context);
		bottomLeft.setGravity(Gravity.CENTER);
		bottomLeft.setBackgroundColor(0xFFE8F0F5);
		LayoutParams bottomLeftParams = new LayoutParams((int) itemWidth,
				LayoutParams.FILL_PARENT);
		bottomLayout.addView(bottomLeft, bottomLeftParams);
		// The bottom-left image is added with an explicit itemWidth width, matching its tile.
		bottomLeft.addView(leftBottomIv, (int) itemWidth, LayoutParams.FILL_PARENT);

		// 分割图
		View divider3 = new View(context);
		divider3.setBackgroundColor(android.graphics.Color.WHITE);

		// A 2dp divider separates the square tile from the wide bottom-right tile, which fills the
		// rest of the row.
		bottomLayout.addView(divider3, DensityUtil.dp2px(context, 2),
				LayoutParams.FILL_PARENT);

		// 最底部布局
		bottomRight = new LinearLayout(context);
		bottomRight.setGravity(Gravity.CENTER);
		bottomRight.setBackgroundColor(0xFFF2F2F2);
		LayoutParams bottomRightLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bottomLayout.addView(bottomRight, bottomRightLayoutParams);

		LinearLayout bottomRightLayout = new LinearLayout(context);
		bottomRightLayout.setGravity(Gravity.CENTER);
		bottomRightLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams bottomRightLayoutParams2 = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bottomRight.addView(bottomRightLayout, bottomRightLayoutParams2);
		
		LayoutParams bottomRightIvParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bottomRightLayout.addView(rightBottomIvOne, bottomRightIvParams);

		bottomView = new View(context);
		bottomView.setBackgroundColor(android.graphics.Color.WHITE);
		// A trailing 2dp white strip ends the grid.
		addView(bottomView, LayoutParams.FILL_PARENT, DensityUtil.dp2px(context, 2));
	}

	/**
	 * Assigns test drawables by index in imageViews: indices 0, 2 and 4 (leftTopIvOne,
	 * rightTopIvOne, rightMidRightIv) get z_test_2, and indices 1, 3 and 5 get z_test_1.
	 */
	private void temp() {
		for (int i = 0; i < imageViews.length; i++) {
			if (i % 2 == 0) {
				imageViews[i].setImageResource(R.drawable.z_test_2);
			} else {
				imageViews[i].setImageResource(R.drawable.z_test_1);
			}
		}
	}

	/**
	 * Creates the six images and records them in imageViews in an order that temp's even/odd split
	 * depends on.
	 */
	private void initImageView(Context context) {
		leftTopIvOne = new SmartCubeImageView(context);
		leftBottomIv = new SmartCubeImageView(context);
		rightTopIvOne = new SmartCubeImageView(context);
		rightMidLeftIv = new SmartCubeImageView(context);
		rightMidRightIv = new SmartCubeImageView(context);
		rightBottomIvOne = new SmartCubeImageView(context);
		imageViews = new ImageView[] { leftTopIvOne, leftBottomIv,
				rightTopIvOne, rightMidLeftIv, rightMidRightIv, rightBottomIvOne };
	}

}
