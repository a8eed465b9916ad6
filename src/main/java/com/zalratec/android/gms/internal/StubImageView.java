/*
 * ImageView subclass whose constructor passes a null context and whose other members all throw
 * NoSuchMethodError when called, so none of them can draw, measure or load an image.
 */
package com.zalratec.android.gms.internal;

import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

public final class StubImageView extends ImageView {
    protected StubImageView() {
        super(null);
    }

    public static int getFlags() {
        throw new NoSuchMethodError();
    }

    public static void applyScale(int scale) {
        throw new NoSuchMethodError();
    }

    public static void loadUri(Uri url) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final void onMeasure(int w, int h) {
        throw new NoSuchMethodError();
    }
}
