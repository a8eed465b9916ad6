package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * Event for a failed verification; the zzdvt argument is not stored.
 */
final class zzdvx implements zzdvz {
    private Status zzelf;

    zzdvx(zzdvt verificationState, Status status) {
        this.zzelf = status;
    }

    @Override
    public final void zza(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // The Status goes through zzdvf.zzap first, so the callback gets that result rather than
        // the raw Status.
        callbacks.onVerificationFailed(zzdvf.zzap(this.zzelf));
    }
}
