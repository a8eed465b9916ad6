package com.zalratec.android.gms.internal;

/**
 * Binds an Integer default to its key via zzbdv; adds nothing else.
 */
final class IntegerFlag extends zzbdv<Integer> {
	IntegerFlag(String key, Integer defaultValue) {
		super(key, defaultValue);
	}
}
