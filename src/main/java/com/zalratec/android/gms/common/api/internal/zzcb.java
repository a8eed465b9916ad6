package com.zalratec.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Waits for the service host app to be installed or updated; hears of it once, then lets go.
 */
public abstract class zzcb extends BroadcastReceiver {
    private Context mContext;

    /** Remembers the context it was registered with, to let go of it. */
    public final synchronized void zzb(Context context) {
        this.mContext = context;
    }

    public final synchronized void unregister() {
        if (this.mContext != null) {
            this.mContext.unregisterReceiver(this);
        }
        this.mContext = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.zalratec.android.gms".equals(data.getSchemeSpecificPart())) {
            zzagv();
            unregister();
        }
    }

    /** The host app is there now. */
    protected abstract void zzagv();
}
