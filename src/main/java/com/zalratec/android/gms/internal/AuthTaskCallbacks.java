package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

/**
 * The callbacks one auth call (zzmbx) gives the service. Each answer must be the kind the call
 * expects; phone verification events go, on the main thread, to the call's first verification
 * callbacks.
 */
final class AuthTaskCallbacks extends FirebaseAuthCallbacksStub {
    final AuthTask<?, ?> zzmbx;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AuthTaskCallbacks(AuthTask<?, ?> call) {
        this.zzmbx = call;
    }

    private void expect(boolean expected) {
        Preconditions.checkState(expected, "Unexpected response type " + zzmbx.zzmbc);
    }

    private void post(VerificationEvent event) {
        handler.post(new VerificationEventPoster(this, event));
    }

    @Override
    public void onTokenResult(AuthRequest tokens) {
        expect(zzmbx.zzmbc == 1);
        zzmbx.zzmbn = tokens;
        zzmbx.zzbpu();
    }

    @Override
    public void onSignInResult(AuthRequest tokens, UserRecord user) {
        expect(zzmbx.zzmbc == 2);
        zzmbx.zzmbn = tokens;
        zzmbx.zzmbo = user;
        zzmbx.zzbpu();
    }

    @Override
    public void onAccountInfo(AccountInfo accountInfo) {
        expect(zzmbx.zzmbc == 3);
        zzmbx.zzmbp = accountInfo;
        zzmbx.zzbpu();
    }

    @Override
    public void onEmailActionResult(EmailActionResponse result) {
        expect(zzmbx.zzmbc == 4);
        zzmbx.zzmbq = result;
        zzmbx.zzbpu();
    }

    @Override
    public void onFailure(Status status) {
        if (zzmbx.zzmbc == 8) {
            post(new VerificationFailedEvent(this, status));
        }
        zzmbx.zzaq(status);
    }

    @Override
    public void onSuccess() {
        expect(zzmbx.zzmbc == 5 || zzmbx.zzmbc == 7);
        zzmbx.zzbpu();
    }

    @Override
    public void onCancelled() {
        zzmbx.zzaq(Status.RESULT_CANCELED);
    }

    /**
     * A code was sent under this verification id.
     */
    @Override
    public void onStringA(String verificationId) {
        expect(zzmbx.zzmbc == 8);
        post(new CodeSentEvent(this, verificationId));
        verificationAnswered();
    }

    /**
     * Waiting to read the code by itself has ended for this verification id.
     */
    @Override
    public void onStringB(String verificationId) {
        expect(zzmbx.zzmbc == 8);
        post(new CodeAutoRetrievalTimeoutEvent(this, verificationId));
        verificationAnswered();
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        expect(zzmbx.zzmbc == 8);
        post(new VerificationCompletedEvent(this, credential));
        verificationAnswered();
    }

    @Override
    public void onStringC(String value) {
        expect(zzmbx.zzmbc == 8);
        verificationAnswered();
    }

    @Override
    public void onReset() {
        expect(zzmbx.zzmbc == 8);
        verificationAnswered();
    }

    @Override
    public void onCredentialResult(Status status, PhoneAuthCredential credential) throws RemoteException {
        expect(zzmbx.zzmbm != null);
        zzmbx.zzmbm.onCredentialResult(status, credential);
    }

    /**
     * The verification call ends with its first event; later events still reach the callbacks.
     */
    private void verificationAnswered() {
        zzmbx.zzbpu();
        ((AuthTask<Object, ?>) zzmbx).zzbc(null);
    }
}
