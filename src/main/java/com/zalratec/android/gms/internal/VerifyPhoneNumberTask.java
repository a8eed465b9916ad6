/*
 * Sends a PhoneVerificationRequest through signInWithRequest. zzbpu is empty, so this task builds
 * no user or result itself and calls neither zzbc nor zzaq.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthProvider;

/**
 * The callback type here is PhoneAuthProvider's verification callbacks, not TokenAndUserCallback.
 */
final class VerifyPhoneNumberTask extends
        AuthTask<Void, PhoneAuthProvider.OnVerificationStateChangedCallbacks> {

    private final PhoneVerificationRequest zzmax;

    public VerifyPhoneNumberTask(PhoneVerificationRequest expiringToken) {
        // Passes 8 to AuthTask, unlike the 2 used by the TokenAndUserCallback tasks.
        super(8);
        this.zzmax = Preconditions.checkNotNull(expiringToken);
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.signInWithRequest(zzmax, zzmbd);
    }

    @Override
    public final void zzbpu() {
    }
}
