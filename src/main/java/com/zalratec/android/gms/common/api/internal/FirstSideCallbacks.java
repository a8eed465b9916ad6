/*
 * Handles connection events from the first of two connections managed by a CompositeStateManager.
 * It stores that side's outcome in zzfnf and calls zzaha to re-evaluate the combined state. Every
 * callback runs under the owner's zzfni lock and releases it in finally, even on the early return.
 * The zzfnh flag is shared with OtherSideCallbacks.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal2.ConnectionCallbacks;

final class FirstSideCallbacks implements ConnectionCallbacks {
    private CompositeStateManager zzfnk;

    FirstSideCallbacks(CompositeStateManager owner) {
        this.zzfnk = owner;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.zzfnk.zzfni.lock();
        try {
            this.zzfnk.zzfnf = connectionResult;
            this.zzfnk.zzaha();
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        this.zzfnk.zzfni.lock();
        try {
            // The suspension is forwarded only if none has been recorded and the other side's
            // result zzfng exists and succeeded. Otherwise, such as on a second suspension or when
            // the other side is not connected, zzfnh is cleared and zze handles both.
            if (this.zzfnk.zzfnh || this.zzfnk.zzfng == null || !this.zzfnk.zzfng.isSuccess()) {
                this.zzfnk.zzfnh = false;
                this.zzfnk.zze(i, z);
                return;
            }
            this.zzfnk.zzfnh = true;
            this.zzfnk.zzfna.onConnectionSuspended(i);
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.zzfnk.zzfni.lock();
        try {
            // zzi receives the connection bundle before the outcome is recorded and zzaha runs.
            this.zzfnk.zzi(bundle);
            this.zzfnk.zzfnf = ConnectionResult.SUCCESS;
            this.zzfnk.zzaha();
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }
}
