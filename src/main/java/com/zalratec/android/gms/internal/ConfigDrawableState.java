/*
 * Holds the changing-configuration and flag values shared by ConfigStateDrawable instances, and
 * builds a new drawable over itself on request.
 */
package com.zalratec.android.gms.internal;

import android.graphics.drawable.Drawable;

final class ConfigDrawableState extends Drawable.ConstantState {
    int mChangingConfigurations;
    int mConfigFlags;

    /**
     * Copies both fields from state; with null, both stay 0.
     */
    ConfigDrawableState(ConfigDrawableState state) {
        if (state != null) {
            mChangingConfigurations = state.mChangingConfigurations;
            mConfigFlags = state.mConfigFlags;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return mChangingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // Each call builds a new ConfigStateDrawable around this same state.
        return new ConfigStateDrawable(this);
    }
}
