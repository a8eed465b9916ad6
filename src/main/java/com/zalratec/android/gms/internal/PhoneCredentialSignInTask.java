/*
 * Signs in with a PhoneAuthCredential through signInWithPhoneCredential. zzbpu turns the response
 * into a FirebaseUserImpl, gives it to zzmbg and completes with a SignInResultImpl.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

final class PhoneCredentialSignInTask
        extends AuthTask<SignInResult, TokenAndUserCallback> {

    private PhoneAuthCredential zzmar;

    public PhoneCredentialSignInTask(PhoneAuthCredential credential) {
        super(2);
        // Only null is rejected here; unlike PhoneReauthenticateTask, the credential is stored as
        // given, without a call to a(false).
        this.zzmar = Preconditions.checkNotNull(credential);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.signInWithPhoneCredential(zzmar, zzmbd);
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
