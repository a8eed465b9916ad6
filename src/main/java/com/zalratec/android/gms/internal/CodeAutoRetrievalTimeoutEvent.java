package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event for an auto-retrieval timeout; it keeps only the verification id and ignores the AuthTaskCallbacks
 * argument.
 */
final class CodeAutoRetrievalTimeoutEvent implements VerificationEvent {
    private String zzmby;

    CodeAutoRetrievalTimeoutEvent(AuthTaskCallbacks verificationState, String verificationId) {
        zzmby = verificationId;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        callbacks.onCodeAutoRetrievalTimeOut(this.zzmby);
    }
}
