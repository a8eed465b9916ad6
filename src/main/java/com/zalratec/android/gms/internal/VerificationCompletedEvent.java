/*
 * Holds one PhoneAuthCredential and passes it to onVerificationCompleted when the event is applied
 * to a callbacks object; the extra args are unused.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event that hands a finished PhoneAuthCredential to onVerificationCompleted; the AuthTaskCallbacks argument
 * is ignored.
 */
final class VerificationCompletedEvent implements VerificationEvent {
    private PhoneAuthCredential zzmbz;

    VerificationCompletedEvent(AuthTaskCallbacks verificationState, PhoneAuthCredential phoneAuthCredential) {
        this.zzmbz = phoneAuthCredential;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // The same stored credential goes out on every call, so applying the event twice reports
        // it twice.
        callbacks.onVerificationCompleted(this.zzmbz);
    }
}
