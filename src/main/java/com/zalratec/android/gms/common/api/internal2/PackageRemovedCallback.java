package com.zalratec.android.gms.common.api.internal2;

/**
 * Notified by PackageRemovedReceiver of the broadcast about the watched package it was registered for.
 */
public abstract class PackageRemovedCallback {
    public abstract void onPackageRemoved();
}
