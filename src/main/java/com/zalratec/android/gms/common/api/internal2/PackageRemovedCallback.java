package com.zalratec.android.gms.common.api.internal2;

/**
 * Notified by PackageRemovedReceiver when the watched package is removed.
 */
public abstract class PackageRemovedCallback {
    public abstract void onPackageRemoved();
}
