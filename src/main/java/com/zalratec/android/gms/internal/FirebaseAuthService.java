/*
 * Declares the operations of the remote auth service. Each takes its inputs followed by a
 * FirebaseAuthCallbacks and returns void, so any result has to come back through the callbacks
 * rather than as a return value. FirebaseAuthServiceProxy implements it by writing the arguments
 * into a parcel in declared order and sending one transaction code per method, which makes
 * parameter order part of the wire layout. unlinkProvider, for instance, takes the provider before
 * the token, the reverse of the token-first methods, and the proxy writes them that way. As an
 * IInterface, any implementation also exposes its Binder through asBinder.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.pdffile.auth.ActionCodeSettings;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.UserProfileChangeRequest;

public interface FirebaseAuthService extends IInterface {
    /**
     * The token comes first and the action code second; confirmPasswordReset, by contrast, leads
     * with the code and takes no token.
     */
    void applyActionCode(String token, String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the email action the code stands for.
     */
    void checkActionCode(String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void confirmPasswordReset(String code, String newPassword, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void deleteAccount(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Takes an email rather than a token; sendSignInLink takes the same single email string.
     */
    void fetchSignInMethods(String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void getAccountInfo(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void getCustomToken(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void getProviderData(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * The IdpSignInRequest carries the whole request as one parcelable with no token;
     * reauthenticateWithRequest sends the same type after a token.
     */
    void getTokenWithRequest(IdpSignInRequest idpSignInRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void linkWithEmailAndPassword(String token, String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void reauthenticateWithRequest(String token, IdpSignInRequest idpSignInRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * The only operation whose one argument is the callbacks object.
     */
    void signInAnonymously(FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void revokeToken(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * ActionCodeSettings follows the token here; sendPasswordResetEmail takes the same settings
     * after an email instead, and sendSignInLink takes none.
     */
    void sendEmailVerification(String token, ActionCodeSettings actionCodeSettings, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void sendPasswordResetEmail(String email, ActionCodeSettings actionCodeSettings, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void sendSignInLink(String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void setLanguageCode(String token, String languageCode, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void signInWithEmailAndPassword(String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the new account's tokens and record, signed in.
     */
    void createUserWithEmailAndPassword(String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Takes the credential alone; updatePhoneCredential sends the same credential type after a
     * token.
     */
    void signInWithPhoneCredential(PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void signInWithRequest(PhoneVerificationRequest expiringToken, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the user's tokens and record without the provider.
     */
    void unlinkProvider(String provider, String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void updatePassword(String token, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    void updatePhoneCredential(String token, PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with new tokens for the refresh token.
     */
    void refreshAccessToken(String refreshToken, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with plain success once the action code is taken.
     */
    void sendActionCode(String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the user's tokens and record after the email change.
     */
    void updateEmail(String token, String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the tokens and record of the user the token belongs to (zzduv).
     */
    void zzd(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * Answers with the tokens and record of the user the token belongs to (zzdun).
     */
    void zze(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;

    /**
     * The whole profile change travels as one UserProfileChangeRequest after the token.
     */
    void updateProfile(String token, UserProfileChangeRequest userProfileChangeRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException;
}
