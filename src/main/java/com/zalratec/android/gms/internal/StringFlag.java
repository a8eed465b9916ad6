package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.flags.impl.FlagProvider;

/**
 * Binds a String default to its key via FlagProvider; adds nothing else.
 */
final class StringFlag extends FlagProvider<String> {
	StringFlag(String key, String defaultValue) {
		super(key, defaultValue);
	}
}
