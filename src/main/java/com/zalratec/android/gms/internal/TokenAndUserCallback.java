package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.auth.FirebaseUser;

/**
 * Callback taking a request and a FirebaseUser, both marked non-null.
 */
public interface TokenAndUserCallback {
    void zza(@NonNull AuthRequest authRequest, @NonNull FirebaseUser firebaseUser);

}
