/*
 * Sends a non-empty email, together with zzmbe's getAccessToken2() value, to updateEmail. zzbpu
 * then passes the returned user to zzmbg and completes with null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

final class UpdateEmailTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final String zzeef;

    public UpdateEmailTask(String email) {
        super(2);
        this.zzeef = Preconditions.checkNotEmpty(email, "email cannot be null or empty");
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.updateEmail(zzmbe.getAccessToken2(), zzeef, zzmbd);
    }

    @Override
    public final void zzbpu() {
        // No uid check is made here, unlike the reauthentication tasks.
        zzmbg.zza(zzmbn, FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo));
        zzbc(null);
    }
}
