/*
 * One action that an event applies to a callbacks object.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.auth.PhoneAuthProvider;

interface VerificationEvent {
    void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args);
}
