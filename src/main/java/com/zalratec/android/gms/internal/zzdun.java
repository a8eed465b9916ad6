/*
 * Calls zze on the FirebaseAuthService with zzmbe's getAccessToken2() value. It then builds the
 * user by passing zzmbe.isAnonymous() to access$3200, updates zzmbg and completes with null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

final class zzdun extends AuthTask<Void, TokenAndUserCallback> {

    public zzdun() {
        super(2);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.zze(zzmbe.getAccessToken2(), zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl firebaseUser =
                FirebaseAuthGoogleApi.access$3200(zzlyy, zzmbo, zzmbe.isAnonymous());
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(null);
    }
}
