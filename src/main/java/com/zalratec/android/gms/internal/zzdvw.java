package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event for an auto-retrieval timeout; it keeps only the verification id and ignores the AuthTaskCallbacks
 * argument.
 */
final class zzdvw implements zzdvz {
    private String zzmby;

    zzdvw(AuthTaskCallbacks verificationState, String verificationId) {
        zzmby = verificationId;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        callbacks.onCodeAutoRetrievalTimeOut(this.zzmby);
    }
}
