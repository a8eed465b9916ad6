/*
 * The constructor turns an AuthCredential into an IdpSignInRequest, and dispatch sends it through
 * getTokenWithRequest. zzbpu then checks that the returned user's uid equals zzmbe's, ignoring
 * case. Only on a match does it update zzmbg and complete with null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthCredential;
import com.zalratec.pdffile.auth.FirebaseUser;

final class ReauthenticateTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final IdpSignInRequest zzmaq;

    public ReauthenticateTask(@NonNull AuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // IdpSignInRequestFactory.zza builds the request and zzce(false) is applied before storing
        // it; ReauthenticateWithResultTask builds its request the same way.
        this.zzmaq =
                IdpSignInRequestFactory.zza(credential).zzce(false);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.getTokenWithRequest(zzmaq, zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUser firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        // On a uid mismatch the call fails with AuthStatuses.zzbqk(), and zzmbg.zza is never called.
        if (zzmbe.getUid().equalsIgnoreCase(firebaseUser.getUid())) {
            zzmbg.zza(zzmbn, firebaseUser);
            zzbc(null);
        } else {
            zzaq(AuthStatuses.zzbqk());
        }
    }
}
