/*
 * Uses the same request and the same uid check as ReauthenticateTask. On a match, however, it
 * completes with a SignInResultImpl wrapping the returned FirebaseUserImpl instead of null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

final class ReauthenticateWithResultTask extends AuthTask<SignInResult, TokenAndUserCallback> {

    @NonNull
    private final IdpSignInRequest zzmaq;

    public ReauthenticateWithResultTask(@NonNull AuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        this.zzmaq =
                IdpSignInRequestFactory.zza(credential).zzce(false);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.getTokenWithRequest(zzmaq, zzmbd);
    }

    @Override
    public final void zzbpu() {
        // The user is built once before the check, so the object that is compared is also the one
        // returned.
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        // Only a matching uid, compared ignoring case, updates zzmbg; otherwise the call fails
        // with AuthStatuses.zzbqk().
        if (zzmbe.getUid().equalsIgnoreCase(firebaseUser.getUid())) {
            zzmbg.zza(zzmbn, firebaseUser);
            // The firebaseUser passed to zzmbg is the same object wrapped in the result.
            zzbc(new SignInResultImpl(firebaseUser));
        } else {
            zzaq(AuthStatuses.zzbqk());
        }
    }
}
