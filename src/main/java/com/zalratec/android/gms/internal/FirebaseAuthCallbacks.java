/*
 * Lists the replies the auth service can send back for a call: tokens, tokens with a user record,
 * account info, an email-action result, a phone credential, single strings, or a bare success,
 * failure, cancel or reset.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

/**
 * IFirebaseAuthCallbacks: how the auth service answers a call. FirebaseAuthCallbacksStub turns
 * each transaction code into one of these.
 */
public interface FirebaseAuthCallbacks extends IInterface, PhoneAuthCallback {
    void onTokenResult(AuthRequest tokens) throws RemoteException;

    void onSignInResult(AuthRequest tokens, UserRecord user) throws RemoteException;

    void onAccountInfo(AccountInfo accountInfo) throws RemoteException;

    /**
     * The reply carries an EmailActionResponse, whose three strings come from field ids 2 to 4 of
     * its parcel.
     */
    void onEmailActionResult(EmailActionResponse result) throws RemoteException;

    /**
     * A failure carries only a status, with no data beside it.
     */
    void onFailure(Status status) throws RemoteException;

    void onSuccess() throws RemoteException;

    void onCancelled() throws RemoteException;

    void onStringA(String value) throws RemoteException;

    void onStringB(String value) throws RemoteException;

    void onVerificationCompleted(PhoneAuthCredential credential) throws RemoteException;

    void onStringC(String value) throws RemoteException;

    void onReset() throws RemoteException;
}
