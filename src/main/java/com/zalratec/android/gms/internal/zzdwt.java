package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.auth.k;

/**
 * Callback taking a request and a k, both marked non-null.
 */
public interface zzdwt {
    void zza(@NonNull zzdwf authRequest, @NonNull k firebaseUser);

}
