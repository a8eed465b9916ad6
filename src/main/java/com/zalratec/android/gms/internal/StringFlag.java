package com.zalratec.android.gms.internal;

/**
 * Binds a String default to its key via zzbdv; adds nothing else.
 */
final class StringFlag extends zzbdv<String> {
	StringFlag(String key, String defaultValue) {
		super(key, defaultValue);
	}
}
