package com.zalratec.android.gms.internal;

/**
 * Binds a Float default to its key via zzbdv; adds nothing else.
 */
final class FloatFlag extends zzbdv<Float> {
	FloatFlag(String key, Float defaultValue) {
		super(key, defaultValue);
	}
}
