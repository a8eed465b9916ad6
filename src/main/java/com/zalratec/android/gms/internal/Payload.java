/*
 * Marker type with no methods, used to bound what SettingsStore.getSettings returns.
 */
package com.zalratec.android.gms.internal;

public interface Payload {
}
