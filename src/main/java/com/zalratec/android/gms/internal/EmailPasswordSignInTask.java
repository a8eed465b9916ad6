/*
 * Sends an email and password to the auth service and, once it answers, builds the signed-in user
 * and completes the call with it. FirebaseAuthGoogleApi.run sets the app, the current user and the
 * callback before the call is sent. dispatch picks the service method, and zzbpu then builds the
 * user from zzmbo, so zzbpu depends on the service's answer having arrived.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.SignInResult;

/**
 * Signs in with an email and password; with create, the service first makes the account.
 */
final class EmailPasswordSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> {

    @NonNull
    private final String email;
    @NonNull
    private final String password;
    private final boolean create;

    EmailPasswordSignInTask(@NonNull String email, @NonNull String password, boolean create) {
        super(2);
        // checkNotEmpty rejects null as well as empty strings, so a blank email or password fails
        // at construction, before any call is sent.
        this.email = Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.password = Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.create = create;
    }

    @Override
    public final void dispatch() throws RemoteException {
        if (create) {
            zzmbf.createUserWithEmailAndPassword(email, password, zzmbd);
        } else {
            zzmbf.signInWithEmailAndPassword(email, password, zzmbd);
        }
    }

    @Override
    public final void zzbpu() {
        FirebaseUserImpl user = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
        // The callback is given the new user before zzbc completes the task with a
        // SignInResultImpl wrapping that same user.
        zzmbg.zza(zzmbn, user);
        zzbc(new SignInResultImpl(user));
    }
}
