package com.zalratec.android.gms.internal;

/**
 * Binds a Boolean default to its key via zzbdv; adds nothing else.
 */
final class BooleanFlag extends zzbdv<Boolean> {
	BooleanFlag(String key, Boolean defaultValue) {
		super(key, defaultValue);
	}
}
