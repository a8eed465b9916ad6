package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.flags.impl.FlagProvider;

/**
 * Binds an Integer default to its key via FlagProvider; adds nothing else.
 */
final class IntegerFlag extends FlagProvider<Integer> {
	IntegerFlag(String key, Integer defaultValue) {
		super(key, defaultValue);
	}
}
