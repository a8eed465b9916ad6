package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.flags.impl.FlagProvider;

/**
 * Binds a Boolean default to its key via FlagProvider; adds nothing else.
 */
final class BooleanFlag extends FlagProvider<Boolean> {
	BooleanFlag(String key, Boolean defaultValue) {
		super(key, defaultValue);
	}
}
