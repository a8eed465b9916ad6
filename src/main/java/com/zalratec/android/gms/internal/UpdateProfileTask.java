/*
 * Applies a UserProfileChangeRequest through updateProfile, sending zzmbe's getAccessToken2()
 * value with it. zzbpu passes the returned user to zzmbg and completes with null, so callers get
 * no user back.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.UserProfileChangeRequest;

final class UpdateProfileTask extends AuthTask<Void, TokenAndUserCallback> {

    @NonNull
    private final UserProfileChangeRequest zzmaw;

    public UpdateProfileTask(UserProfileChangeRequest request) {
        super(2);
        // Only null is checked here; the contents of the request are not validated.
        this.zzmaw =
                Preconditions.checkNotNull(request, "request cannot be null");
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.updateProfile(zzmbe.getAccessToken2(), zzmaw, zzmbd);
    }

    @Override
    public final void zzbpu() {
        zzmbg.zza(zzmbn, FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo));
        zzbc(null);
    }
}
