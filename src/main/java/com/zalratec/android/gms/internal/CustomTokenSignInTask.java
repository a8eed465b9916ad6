/*
 * Sends a custom token to the FirebaseAuthService through getCustomToken. zzbpu then builds a
 * FirebaseUserImpl, passes it to zzmbg.zza with zzmbn, and completes with it wrapped in a
 * SignInResultImpl.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.SignInResult;

final class CustomTokenSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> {

    @NonNull
    private final String zzdzn;

    public CustomTokenSignInTask(@NonNull String customToken) {
        super(2);
        // checkNotEmpty rejects both null and an empty string, and zzdzn is final, so dispatch
        // never sends an empty token.
        this.zzdzn =
                Preconditions.checkNotEmpty(customToken, "token cannot be null or empty");
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.getCustomToken(zzdzn, zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
