/*
 * A drawable that draws nothing, ignores alpha and color filters, and reports itself transparent.
 * zzfvq holds one shared instance for places that have no image yet.
 */
package com.zalratec.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The one empty drawable, shown where no image is loaded yet.
 */
class EmptyDrawable extends Drawable {
    static final EmptyDrawable zzfvq = new EmptyDrawable();
    private static final EmptyDrawableState STATE = new EmptyDrawableState();

    @Override
    public ConstantState getConstantState() {
        // Every instance returns the same static state object, so all of them share one constant
        // state.
        return STATE;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
