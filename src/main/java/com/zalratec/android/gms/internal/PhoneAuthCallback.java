/*
 * Declares a single callback that receives a status together with a phone credential; both are
 * marked non-null, and it may throw RemoteException.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

interface PhoneAuthCallback {
    void onCredentialResult(@NonNull Status status, @NonNull PhoneAuthCredential phoneAuthCredential) throws RemoteException;
}
