package com.zalratec.android.gms.internal;

/**
 * Binds a Long default to its key via zzbdv; adds nothing else.
 */
final class LongFlag extends zzbdv<Long> {
	LongFlag(String key, Long defaultValue) {
		super(key, defaultValue);
	}
}
