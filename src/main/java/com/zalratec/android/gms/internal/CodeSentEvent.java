package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event that reports a sent code to a callbacks object; the AuthTaskCallbacks argument is not kept, only the
 * verification id.
 */
final class CodeSentEvent implements VerificationEvent {
    private String zzmby;

    CodeSentEvent(AuthTaskCallbacks verificationState, String verificationId) {
        zzmby = verificationId;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // The same id is passed on; the token is a fresh ForceResendingToken.a() on each call.
        callbacks.onCodeSent(this.zzmby, PhoneAuthProvider.ForceResendingToken.a());
    }
}
