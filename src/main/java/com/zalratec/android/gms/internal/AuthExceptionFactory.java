package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.AppException;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

/**
 * Turns a failure status of the auth service into the exception a task fails with.
 */
final class AuthExceptionFactory {
    private AuthExceptionFactory() {
    }

    static AppException zzap(Status status) {
        return new AppException(status.getStatusCode() + ": " + status.getStatusMessage());
    }

    /**
     * A failure that hands back a phone credential the caller can sign in with instead.
     */
    static AppException zzb(Status status, PhoneAuthCredential credential) {
        return new CredentialException(status.getStatusCode() + ": " + status.getStatusMessage(), credential);
    }

    static final class CredentialException extends AppException {
        private final PhoneAuthCredential credential;

        CredentialException(String message, PhoneAuthCredential credential) {
            super(message);
            this.credential = credential;
        }

        PhoneAuthCredential getUpdatedCredential() {
            return credential;
        }
    }
}
