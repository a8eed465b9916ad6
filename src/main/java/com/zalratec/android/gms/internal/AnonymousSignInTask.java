/*
 * Requests an anonymous sign-in from the FirebaseAuthService, and in zzbpu wraps the resulting
 * FirebaseUserImpl in a SignInResultImpl after handing it to zzmbg.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.pdffile.auth.SignInResult;

final class AnonymousSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> {

    public AnonymousSignInTask() {
        super(2);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.signInAnonymously(zzmbd);
    }

    @Override
    public final void zzbpu() {
        // Passes true as the third argument, where zzdun passes zzmbe.isAnonymous() instead.
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3200(zzlyy, zzmbo, true);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
