/*
 * Asks the FirebaseAuthService to unlink the provider named by a non-empty id, sending zzmbe's
 * getAccessToken2() value with the request. zzbpu updates zzmbg with the returned user and
 * completes with a SignInResultImpl.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.SignInResult;

final class UnlinkProviderTask extends AuthTask<SignInResult, TokenAndUserCallback> {

    @NonNull
    private String zzmav;

    public UnlinkProviderTask(@NonNull String providerId) {
        super(2);
        this.zzmav =
                Preconditions.checkNotEmpty(providerId, "provider cannot be null or empty");
    }

    @Override
    public final void dispatch() throws RemoteException {
        // The token is read from zzmbe when dispatch runs, not when the task is constructed.
        zzmbf.unlinkProvider(zzmav, zzmbe.getAccessToken2(), zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
