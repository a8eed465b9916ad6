/*
 * dispatch sends zzmbe's getAccessToken2() value and the stored PhoneAuthCredential to
 * updatePhoneCredential. zzbpu then passes the returned user to zzmbg and completes with null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

final class UpdatePhoneCredentialTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final PhoneAuthCredential zzmar;

    public UpdatePhoneCredentialTask(PhoneAuthCredential credential) {
        super(2);
        // A null credential is rejected at construction, before any call is dispatched.
        this.zzmar = Preconditions.checkNotNull(credential);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.updatePhoneCredential(zzmbe.getAccessToken2(), zzmar, zzmbd);
    }

    @Override
    public final void zzbpu() {
        zzmbg.zza(zzmbn, FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo));
        zzbc(null);
    }
}
