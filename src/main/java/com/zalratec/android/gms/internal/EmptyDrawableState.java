package com.zalratec.android.gms.internal;

import android.graphics.drawable.Drawable;

final class EmptyDrawableState extends Drawable.ConstantState {
    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration changes for drawables built from this state.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        // Returns the shared EmptyDrawable.zzfvq instance rather than a new drawable on each call.
        return EmptyDrawable.zzfvq;
    }
}
