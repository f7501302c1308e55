/*
 * Renders each CategoryBean as a six-slot CategoryItemLayout of images and routes taps on the
 * slots through openCategory. The type given at construction decides what a tap opens: for
 * TYPE_CAT the id goes to panel 36 under category_cat_id, for TYPE_BRAND to panel 35 under
 * category_brand_id. Listeners are reattached on every bind and capture the bound bean, so
 * recycled rows open their current item's ids.
 */
package com.brasabex.bishe.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.brasabex.bishe.category.data.CategoryBean;
import com.brasabex.bishe.category.holder.CategoryLayoutHolder;
import com.brasabex.bishe.category.layout.CategoryItemLayout;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.panel.PanelManager;

/**
 * <p>
 * 分类 -- 品牌/分类-- 分类下商品 RecyclerAdapter
 */
public class CategoryGridAdapter extends BaseRecyclerAdapter<CategoryBean> {

    public static final String TYPE_CAT = "cat";
    public static final String TYPE_BRAND = "brand";
    /**
     * Compared against TYPE_CAT and TYPE_BRAND on each tap; any other value, null included, makes
     * every tap do nothing.
     */
    private String type;
    private Context layoutContext;

    public CategoryGridAdapter(Activity context, String type) {
        super(context);
        this.layoutContext = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemLayout layout = new CategoryItemLayout(layoutContext);
        return layout == null ? null : new CategoryLayoutHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // strImages and strIds are indexed 0 to 5 unchecked, so each bean must carry six entries
        // in both; an empty image entry is skipped and the slot keeps its previous image.
        if (holder instanceof CategoryLayoutHolder && getItem(position) instanceof CategoryBean) {
            CategoryLayoutHolder h = (CategoryLayoutHolder) holder;
            CategoryBean bean = getItem(position);

            // 图片任务
            if(!TextUtils.isEmpty(bean.strImages[0])) h.itemLayout.leftTopIvOne.loadImage(imageLoader, bean.strImages[0]);
            if(!TextUtils.isEmpty(bean.strImages[1])) h.itemLayout.rightTopIvOne.loadImage(imageLoader, bean.strImages[1]);
            if(!TextUtils.isEmpty(bean.strImages[2])) h.itemLayout.rightMidLeftIv.loadImage(imageLoader, bean.strImages[2]);
            if(!TextUtils.isEmpty(bean.strImages[3])) h.itemLayout.rightMidRightIv.loadImage(imageLoader, bean.strImages[3]);
            if(!TextUtils.isEmpty(bean.strImages[4])) h.itemLayout.leftBottomIv.loadImage(imageLoader, bean.strImages[4]);
            if(!TextUtils.isEmpty(bean.strImages[5])) h.itemLayout.rightBottomIvOne.loadImage(imageLoader, bean.strImages[5]);

            // Each slot listener passes the strIds entry at its own index, 0 for the left top
            // block through 5 for the bottom right.
            h.itemLayout.cCatItemLeftTopLayout.setOnClickListener(
                    (v) -> openCategory(bean.strIds[0])
            );

            h.itemLayout.rightTopInTopLayout.setOnClickListener(
                    (v) ->  openCategory(bean.strIds[1])
            );

            h.itemLayout.rightTopInBottomToLeft.setOnClickListener(
                    (v) -> openCategory(bean.strIds[2])
            );

            h.itemLayout.rightTopInBottomToRight.setOnClickListener(
                    (v) -> openCategory(bean.strIds[3])
            );

            h.itemLayout.bottomLeft.setOnClickListener(
                    (v) -> openCategory(bean.strIds[4])
            );

            h.itemLayout.bottomRight.setOnClickListener(
                    (v) -> openCategory(bean.strIds[5])
            );
        }
    }

    // 按类型打开分类或品牌面板
    private void openCategory(String id){

        // A null id ends here without building arguments, and TYPE_CAT.equals(type) lets a null
        // type match neither branch. For example, with type "brand" and id "12", panel 35 opens
        // with category_brand_id set to "12".
        if(id!=null) {
            Bundle args = new Bundle();
            if (TYPE_CAT.equals(type)) {
                args.putString("category_cat_id", id);
                PanelManager.getInstance().openPanel(36, args, null);
            } else if (TYPE_BRAND.equals(type)) {
                args.putString("category_brand_id", id);
                PanelManager.getInstance().openPanel(35, args, null);
            }
        }
    }
}
