package com.zalratec.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable made from a ConfigDrawableState; it keeps that state and draws nothing of its own.
 */
final class zzbec extends Drawable {
    private final ConfigDrawableState state;

    zzbec(ConfigDrawableState state) {
        this.state = new ConfigDrawableState(state);
    }

    @Override
    public final ConstantState getConstantState() {
        state.mChangingConfigurations = getChangingConfigurations();
        return state;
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
