/*
 * Calls zzd on the FirebaseAuthService with zzmbe's getAccessToken2() value. zzbpu builds a
 * FirebaseUserImpl from zzlyy and zzmbo, hands it to zzmbg.zza with zzmbn, and completes with a
 * SignInResultImpl.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.pdffile.auth.SignInResult;

final class zzduv extends AuthTask<SignInResult, TokenAndUserCallback> {

    public zzduv() {
        super(2);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.zzd(zzmbe.getAccessToken2(), zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
