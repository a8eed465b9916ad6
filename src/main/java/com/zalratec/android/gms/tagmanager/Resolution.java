package com.zalratec.android.gms.tagmanager;

/**
 * Pairs a resolved raw value with its associated rule source.
 */
interface Resolution {
    RawValue getValue();

    RuleSource getCallback();
}
