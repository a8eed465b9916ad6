package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.flags.impl.FlagProvider;

/**
 * Binds a Long default to its key via FlagProvider; adds nothing else.
 */
final class LongFlag extends FlagProvider<Long> {
	LongFlag(String key, Long defaultValue) {
		super(key, defaultValue);
	}
}
