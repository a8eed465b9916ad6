package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.flags.impl.FlagProvider;

/**
 * Binds a Float default to its key via FlagProvider; adds nothing else.
 */
final class FloatFlag extends FlagProvider<Float> {
	FloatFlag(String key, Float defaultValue) {
		super(key, defaultValue);
	}
}
