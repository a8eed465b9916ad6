/*
 * Write interface for typed key-value settings; getSettings returns the result as a Payload
 * subtype.
 */
package com.zalratec.android.gms.internal;

public interface SettingsStore<U extends Payload> {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putTaggedString(String key, String value);

    U getSettings();
}
