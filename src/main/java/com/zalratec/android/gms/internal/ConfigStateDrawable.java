package com.zalratec.android.gms.internal;

/**
 * A drawable made from a ConfigDrawableState; it keeps that state and draws nothing of its own.
 */
final class ConfigStateDrawable extends EmptyDrawable {
    private final ConfigDrawableState state;

    ConfigStateDrawable(ConfigDrawableState state) {
        this.state = new ConfigDrawableState(state);
    }

    @Override
    public final ConstantState getConstantState() {
        state.mChangingConfigurations = getChangingConfigurations();
        return state;
    }
}
