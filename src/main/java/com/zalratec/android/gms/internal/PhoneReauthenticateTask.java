/*
 * Sends a phone credential through the same signInWithPhoneCredential call a sign-in uses. zzbpu
 * accepts the response only if the returned user's uid matches zzmbe's; on a match it updates
 * zzmbg and completes with null, since the result type is Void.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.FirebaseUser;

final class PhoneReauthenticateTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final PhoneAuthCredential zzmar;

    public PhoneReauthenticateTask(@NonNull PhoneAuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // The stored credential is the value a(false) returns on the argument.
        this.zzmar = credential.a(false);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.signInWithPhoneCredential(zzmar, zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUser firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        // On a uid mismatch the call fails with AuthStatuses.zzbqk(), and nothing is passed to zzmbg.
        if (zzmbe.getUid().equalsIgnoreCase(firebaseUser.getUid())) {
            zzmbg.zza(zzmbn, firebaseUser);
            zzbc(null);
        } else {
            zzaq(AuthStatuses.zzbqk());
        }
    }
}
