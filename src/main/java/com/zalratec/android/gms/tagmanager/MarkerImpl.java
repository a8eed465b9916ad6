/*
 * Marker with no state; its constructor ignores the provider set passed in.
 */
package com.zalratec.android.gms.tagmanager;

public final class MarkerImpl implements Marker {
    public MarkerImpl(ProviderSetImpl providerSet) {
    }
}
