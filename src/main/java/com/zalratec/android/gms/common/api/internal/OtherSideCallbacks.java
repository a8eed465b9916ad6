/*
 * Handles connection events from the second connection of a CompositeStateManager. It records that
 * side's outcome in zzfng and calls zzaha under the zzfni lock. Unlike the first side, onConnected
 * does not pass its Bundle on.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal2.ConnectionCallbacks;

final class OtherSideCallbacks implements ConnectionCallbacks {
    private CompositeStateManager zzfnk;

    OtherSideCallbacks(CompositeStateManager owner) {
        this.zzfnk = owner;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.zzfnk.zzfni.lock();
        try {
            this.zzfnk.zzfng = connectionResult;
            this.zzfnk.zzaha();
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        this.zzfnk.zzfni.lock();
        try {
            // Only the shared zzfnh flag is checked here. If the first side already recorded a
            // suspension, this second one clears the flag and both go to zze.
            if (this.zzfnk.zzfnh) {
                this.zzfnk.zzfnh = false;
                this.zzfnk.zze(i, z);
                return;
            }
            this.zzfnk.zzfnh = true;
            // A first suspension on this side is reported to zzfmz rather than zzfna.
            this.zzfnk.zzfmz.onConnectionSuspended(i);
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.zzfnk.zzfni.lock();
        try {
            this.zzfnk.zzfng = ConnectionResult.SUCCESS;
            this.zzfnk.zzaha();
        } finally {
            this.zzfnk.zzfni.unlock();
        }
    }
}
