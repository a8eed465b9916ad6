/*
 * Sends a non-empty password with zzmbe's getAccessToken2() value through updatePassword. zzbpu
 * builds the user from zzlyy and zzmbo, passes it to zzmbg.zza and completes with null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

final class UpdatePasswordTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final String zzebz;

    public UpdatePasswordTask(@NonNull String password) {
        super(2);
        this.zzebz =
                Preconditions.checkNotEmpty(password, "password cannot be null or empty");
    }

    @Override
    public final void dispatch() throws RemoteException {
        // The token comes first and the password second, in the same order UpdateEmailTask uses
        // for the email.
        zzmbf.updatePassword(zzmbe.getAccessToken2(), zzebz, zzmbd);
    }

    @Override
    public final void zzbpu() {
        zzmbg.zza(zzmbn, FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo));
        zzbc(null);
    }
}
