/*
 * Watches package broadcasts for one hard-coded package name. On a match it fires the callback
 * once and then unregisters itself. `setContext` must be given the context used to register the
 * receiver; otherwise `unregister` has nothing to unregister from and only leaves the field null.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageRemovedReceiver extends BroadcastReceiver {

    public PackageRemovedReceiver(PackageRemovedCallback packageCallback) {
        this.callback = packageCallback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = null;
        // The package name is the scheme-specific part of the data URI, so
        // "package:com.example.app" gives "com.example.app". Without data it stays null, which the
        // `equals` check below rejects.
        if (data != null) packageName = data.getSchemeSpecificPart();


        // Only a broadcast about this exact package fires the callback; the receiver then
        // unregisters itself.
        if ("com.zalratec.android.gms".equals(packageName)) {
            this.callback.onPackageRemoved();
            this.unregister();
        }

    }

    public final void setContext(Context context) {
        mContext = context;
    }

    /**
     * Synchronized, and it nulls the context afterwards, so a repeated or concurrent call does not
     * unregister a second time.
     */
    public final synchronized void unregister() {
        if (mContext != null) mContext.unregisterReceiver(this);

        mContext = null;
    }

    private Context mContext;
    private final PackageRemovedCallback callback;
}
