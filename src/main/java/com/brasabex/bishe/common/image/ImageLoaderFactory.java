package com.brasabex.bishe.common.image;

import android.content.Context;

import in.srain.cube.image.ImageLoader;

/**
 * Creates the cube ImageLoader that loads remote images into CubeImageViews.
 */
public class ImageLoaderFactory {

    public static ImageLoader create(Context context) {
        return in.srain.cube.image.ImageLoaderFactory.create(context);
    }
}
