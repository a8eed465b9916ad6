package com.zalratec.pdffile.auth;

/**
 * Phone number verification: its events reach OnVerificationStateChangedCallbacks.
 */
public class PhoneAuthProvider {

    /**
     * Told when the number was verified without a code, when verifying failed, when a code was
     * sent, and when waiting for the code to be read automatically has ended.
     */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(Exception e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    /**
     * Handed out with a sent code; passing it back asks for the code to be sent again.
     */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }

        public static ForceResendingToken a() {
            return new ForceResendingToken();
        }
    }
}
