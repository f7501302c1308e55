package com.brasabex.bishe.common.image;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.image.CubeImageView;

/**
 * A CubeImageView that can load a url with the image loader of its context.
 */
public class SmartCubeImageView extends CubeImageView {

    public SmartCubeImageView(Context context) {
        super(context);
    }

    public SmartCubeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(Context context, String url) {
        loadImage(ImageLoaderFactory.create(context), url);
    }
}
