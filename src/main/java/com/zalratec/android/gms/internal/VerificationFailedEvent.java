package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event for a failed verification; the AuthTaskCallbacks argument is not stored.
 */
final class VerificationFailedEvent implements VerificationEvent {
    private Status zzelf;

    VerificationFailedEvent(AuthTaskCallbacks verificationState, Status status) {
        this.zzelf = status;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // The Status goes through AuthExceptionFactory.zzap first, so the callback gets that result rather than
        // the raw Status.
        callbacks.onVerificationFailed(AuthExceptionFactory.zzap(this.zzelf));
    }
}
