/*
 * Signs in with an auth credential: the credential becomes an IdP sign-in request sent for a
 * token, and the user the service answers with is saved along with its tokens and returned in a
 * SignInResult.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

/**
 * Unlike ReauthenticateWithResultTask, there is no zzce(false) and no uid comparison. Whatever user comes back is stored
 * and returned.
 */
final class CredentialSignInTask
        extends AuthTask<SignInResult, TokenAndUserCallback> {

    @NonNull
    private final IdpSignInRequest zzmaq;

    public CredentialSignInTask(@NonNull AuthCredential credential) {
        // Type 2 is the only type that AuthTaskCallbacks.onSignInResult accepts for this call.
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        this.zzmaq = IdpSignInRequestFactory.zza(credential);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.getTokenWithRequest(zzmaq, zzmbd);
    }

    @Override
    public final void zzbpu() {
        // onSignInResult sets zzmbn and zzmbo before it calls this.
        FirebaseUserImpl firebaseUser = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new SignInResultImpl(firebaseUser));
    }
}
