/*
 * Renders each CategoryBean as one CategoryGoodsItemLayout block of six slots, filling names,
 * images and click handlers from the bean's parallel arrays strNames, strImages and strIds. Rows
 * are built in code from the Activity context rather than inflated. Each bind reattaches click
 * listeners that capture the current bean, so a recycled block opens the ids of the item it now
 * shows. A tap on a slot with a non-null id opens panel 36 through the PanelManager singleton,
 * passing the id under category_cat_id.
 */
package com.brasabex.bishe.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.holder.CategoryLayoutHolder;
import com.brasabex.bishe.category.layout.CategoryGoodsItemLayout;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * <p/>
 * 分类 -- 推荐/分类-- 分类下重点推荐 RecyclerAdapte
 */
public class CategoryGoodsAdapter extends BaseRecyclerAdapter<CategoryBean> implements View.OnClickListener {

    /**
     * Activity kept for constructing item layouts; the same object is handed to the base adapter.
     */
    private Context layoutContext;
    private int pageIndex;

    public CategoryGoodsAdapter(Activity context) {
        super(context);

        this.layoutContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a fresh CategoryGoodsItemLayout; viewType is ignored, so all rows share one
        // shape.
        CategoryGoodsItemLayout layout = new CategoryGoodsItemLayout(layoutContext);
        return layout == null ? null : new CategoryLayoutHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three arrays are read at indexes 0 to 5 without length checks, so each bean needs at
        // least six entries in each, or binding throws ArrayIndexOutOfBoundsException.
        if (holder instanceof CategoryLayoutHolder && getItem(position) instanceof CategoryBean) {
            CategoryLayoutHolder h = (CategoryLayoutHolder) holder;
            CategoryBean bean = getItem(position);

            // 名字任务
            if(!TextUtils.isEmpty(bean.strNames[0])) h.goodsLayout.leftTopTv.setText(bean.strNames[0]);
            // Indexes run left top, right top, right middle left, right middle right, left bottom,
            // right bottom; empty names are skipped, so the text view keeps its previous content.
            if(!TextUtils.isEmpty(bean.strNames[1])) h.goodsLayout.rightTopTv.setText(bean.strNames[1]);
            if(!TextUtils.isEmpty(bean.strNames[2])) h.goodsLayout.rightMidLeftTv.setText(bean.strNames[2]);
            if(!TextUtils.isEmpty(bean.strNames[3])) h.goodsLayout.rightMidRightTv.setText(bean.strNames[3]);
            if(!TextUtils.isEmpty(bean.strNames[4])) h.goodsLayout.leftBottomTv.setText(bean.strNames[4]);
            if(!TextUtils.isEmpty(bean.strNames[5])) h.goodsLayout.rightBottomTv.setText(bean.strNames[5]);

            // 图片任务
            if(!TextUtils.isEmpty(bean.strImages[0])) h.goodsLayout.leftTopIv.loadImage(imageLoader, bean.strImages[0]);
            if(!TextUtils.isEmpty(bean.strImages[1])) h.goodsLayout.rightTopIv.loadImage(imageLoader, bean.strImages[1]);
            if(!TextUtils.isEmpty(bean.strImages[5])) h.goodsLayout.rightBottomIv.loadImage(imageLoader, bean.strImages[5]);

            // Each slot's listener reads the strIds entry at the same index as its name; a null id
            // makes the tap do nothing, otherwise panel 36 opens with that id.
            h.goodsLayout.cCatItemLeftTopLayout.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[0] != null) {
                            // A new Bundle per tap keeps arguments from one panel open from
                            // reaching another.
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[0]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );

            h.goodsLayout.rightTopInTopLayout.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[1] != null) {
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[1]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );

            h.goodsLayout.rightTopInBottomToLeft.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[2] != null) {
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[2]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );

            h.goodsLayout.rightTopInBottomToRight.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[3] != null) {
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[3]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );

            h.goodsLayout.bottomLeft.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[4] != null) {
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[4]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );

            h.goodsLayout.bottomRight.setOnClickListener(
                    (v) -> {
                        if(bean.strIds[5] != null) {
                            Bundle args = new Bundle();
                            args.putString("category_cat_id", bean.strIds[5]);
                            PanelManager.getInstance().openPanel(36, args, null);
                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View v) {

    }
}
