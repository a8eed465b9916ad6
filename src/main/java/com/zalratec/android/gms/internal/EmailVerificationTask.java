package com.zalratec.android.gms.internal;

import android.os.RemoteException;

/**
 * Has the service send the signed-in user a verification email.
 */
final class EmailVerificationTask extends AuthTask<Void, TokenAndUserCallback> {

    EmailVerificationTask() {
        super(7);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.sendEmailVerification(zzmbe.getAccessToken2(), null, zzmbd);
    }

    @Override
    public final void zzbpu() {
        zzbc(null);
    }
}
