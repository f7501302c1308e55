/*
 * Decodes images bundled in assets through HaiApplication.appContext, either one at a time or as a
 * sorted series filtered by name; loadBitmaps calls loadBitmap at full size for each match.
 */
package com.brasabex.bishe.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brasabex.bishe.activity.HaiApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从assets读取图片。
 */
public class BitmapLoader {

    /**
     * Null when the asset is missing.
     */
    public static Bitmap loadBitmap(String assetName, int sampleSize) {
        InputStream in = null;
        try {
            in = HaiApplication.appContext.getAssets().open(assetName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sampleSize of 2 decodes at half width and half height, a quarter of the pixels; a
            // sampleSize of 1 keeps the full size.
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, including when decoding throws or returns null.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * The images in an asset folder whose names start with prefix and end with suffix, in name
     * order.
     */
    public static Bitmap[] loadBitmaps(String assetDir, String prefix, String suffix) {
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] names = HaiApplication.appContext.getAssets().list(assetDir);
            // Sorting is by string, so frame10 comes before frame2; numbered names need equal
            // width to load in sequence.
            Arrays.sort(names);
            for (String name : names) {
                if (name.startsWith(prefix) && name.endsWith(suffix)) {
                    Bitmap bitmap = loadBitmap(assetDir + "/" + name, 1);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps.toArray(new Bitmap[0]);
    }
}
