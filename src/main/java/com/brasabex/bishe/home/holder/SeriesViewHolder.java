/*
 * Caches the image, name and minimum-price views of one series cell, and sizes the image from the
 * screen width when the holder is created.
 */
package com.brasabex.bishe.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;

import in.srain.cube.image.CubeImageView;

/**
 * 系列业务对象View的ViewHolder
 */

public class SeriesViewHolder extends RecyclerView.ViewHolder {

    public CubeImageView seriesImageView; // 系列图片维度
    public TextView seriesNameView;  // 系列名称
    public TextView seriesMinPriceView;  // 系列商品最小价格

    public SeriesViewHolder(View itemView) {
        super(itemView);
        seriesImageView = (CubeImageView) itemView.findViewById(R.id.iv_home_series_img);
        // Multiplying before dividing keeps integer precision. A 1080-pixel screen width gives
        // 5*1080/9 = 600 pixels of height, a 5:9 ratio to the screen width.
        seriesImageView.getLayoutParams().height = 5 * HaiApplication.screenWidth / 9; // 图片高度
        seriesNameView = (TextView) itemView.findViewById(R.id.iv_home_series_name);
        seriesMinPriceView = (TextView) itemView.findViewById(R.id.iv_home_series_min_price);
    }

}
