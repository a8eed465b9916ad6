// Stand-in for the PDF SDK's bitmap pool (com.soldebex.pdf.utils.p).
package com.soldebex.pdf.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class p {

    private static final p INSTANCE = new p();

    public static p a() {
        return INSTANCE;
    }

    /** Decodes a drawable resource, scaled down by powers of two to about the requested size. */
    public Bitmap a(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
