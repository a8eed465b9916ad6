/*
 * Sends each FirebaseAuthService call across a Binder to the remote service. Every method takes a
 * request parcel from obtainRequest, writes its arguments in declared order with the callbacks
 * object last, and passes the parcel to transact with a code of its own. A Parcel is read back in
 * the order it was written, so the write order and the code together make up each call's contract.
 * Many calls share a layout, which leaves the code as their only difference. Nothing is returned;
 * the callbacks object travels with the request so the service can answer through it.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.pdffile.auth.ActionCodeSettings;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.UserProfileChangeRequest;

public final class FirebaseAuthServiceProxy extends RemoteProxy implements FirebaseAuthService {
    FirebaseAuthServiceProxy(IBinder iBinder) {
        // The descriptor names the remote service interface and differs from the one
        // FirebaseAuthCallbacksStub attaches for callbacks; the package-private constructor keeps
        // wrapping a binder within this package.
        super(iBinder, "com.zalratec.pdffile.auth.api.internal.IFirebaseAuthService");
    }

    /**
     * The parcel holds only the callbacks object, so code 16 alone identifies this request.
     */
    @Override
    public final void signInAnonymously(FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        // Codes do not follow method order; 1 to 30 are all in use here. Check a number against
        // the service before adding or reusing one.
        transact(16, obtainParcel);
    }

    /**
     * Writes the PhoneVerificationRequest, then the callbacks, under code 22. Code 23 carries a
     * PhoneAuthCredential in the same position instead, so each parcelable type must stay paired
     * with its own code.
     */
    @Override
    public final void signInWithRequest(PhoneVerificationRequest expiringToken, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        ParcelUtils.writeParcelable(obtainParcel, expiringToken);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(22, obtainParcel);
    }

    /**
     * Same layout as reauthenticateWithRequest without the leading token string: the request
     * parcelable, then the callbacks, under code 3 rather than 12.
     */
    @Override
    public final void getTokenWithRequest(IdpSignInRequest idpSignInRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        ParcelUtils.writeParcelable(obtainParcel, idpSignInRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(3, obtainParcel);
    }

    /**
     * Writes a PhoneAuthCredential, then the callbacks; updatePhoneCredential, under code 24, puts
     * a token string in front of the same credential.
     */
    @Override
    public final void signInWithPhoneCredential(PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        ParcelUtils.writeParcelable(obtainParcel, phoneAuthCredential);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(23, obtainParcel);
    }

    /**
     * Writes the email, then the callbacks, under code 1. sendSignInLink writes an identically
     * shaped parcel under code 20, so only the code tells the two apart.
     */
    @Override
    public final void fetchSignInMethods(String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(email);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(1, obtainParcel);
    }

    /**
     * The token string goes first, then the request parcelable; since reads follow write order,
     * swapping these two writes would misread both fields on the other side.
     */
    @Override
    public final void reauthenticateWithRequest(String token, IdpSignInRequest idpSignInRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeParcelable(obtainParcel, idpSignInRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(12, obtainParcel);
    }

    /**
     * Writes the email, ActionCodeSettings and callbacks under code 25. sendEmailVerification,
     * under code 26, writes a token in the email's place with otherwise the same shape.
     */
    @Override
    public final void sendPasswordResetEmail(String email, ActionCodeSettings actionCodeSettings, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(email);
        ParcelUtils.writeParcelable(obtainParcel, actionCodeSettings);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(25, obtainParcel);
    }

    /**
     * Writes the token, then the credential, under code 24; this is the token-prefixed form of the
     * code 23 layout.
     */
    @Override
    public final void updatePhoneCredential(String token, PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeParcelable(obtainParcel, phoneAuthCredential);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(24, obtainParcel);
    }

    /**
     * Writes the token, then the whole UserProfileChangeRequest as one parcelable, under code 4.
     */
    @Override
    public final void updateProfile(String token, UserProfileChangeRequest userProfileChangeRequest, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeParcelable(obtainParcel, userProfileChangeRequest);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(4, obtainParcel);
    }

    /**
     * Writes the email, then the password, under code 5. createUserWithEmailAndPassword writes the
     * same two strings under code 30, so a wrong code would route the request to the other
     * operation with no error at this end.
     */
    @Override
    public final void signInWithEmailAndPassword(String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(email);
        obtainParcel.writeString(password);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(5, obtainParcel);
    }

    /**
     * Code 30 is the highest any method here sends; the layout matches signInWithEmailAndPassword
     * exactly.
     */
    @Override
    public final void createUserWithEmailAndPassword(String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(email);
        obtainParcel.writeString(password);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(30, obtainParcel);
    }

    /**
     * The only method that writes three strings, in the order token, email, password, under code
     * 11.
     */
    @Override
    public final void linkWithEmailAndPassword(String token, String email, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        obtainParcel.writeString(email);
        obtainParcel.writeString(password);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(11, obtainParcel);
    }

    /**
     * Like every other single-string call here (codes 1, 2, 7, 9, 10, 13, 17, 18, 19, 20, 28, 29),
     * the parcel is that string then the callbacks, so the code alone selects the operation.
     */
    @Override
    public final void deleteAccount(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(2, obtainParcel);
    }

    /**
     * Writes the token, ActionCodeSettings and callbacks under code 26; this mirrors the
     * sendPasswordResetEmail layout with a token where the email goes.
     */
    @Override
    public final void sendEmailVerification(String token, ActionCodeSettings actionCodeSettings, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeParcelable(obtainParcel, actionCodeSettings);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(26, obtainParcel);
    }

    /**
     * The first string is an action code, not a token, although the layout matches the
     * token-plus-string calls; the new password follows under code 6.
     */
    @Override
    public final void confirmPasswordReset(String code, String newPassword, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(code);
        obtainParcel.writeString(newPassword);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(6, obtainParcel);
    }

    /**
     * checkActionCode (code 7) and sendActionCode (code 18) both send just the action code string,
     * so only the transaction code differs.
     */
    @Override
    public final void checkActionCode(String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(code);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(7, obtainParcel);
    }

    @Override
    public final void getAccountInfo(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(9, obtainParcel);
    }

    /**
     * Writes the token first and then the action code, under code 8, the reverse of
     * confirmPasswordReset, which leads with the code.
     */
    @Override
    public final void applyActionCode(String token, String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        obtainParcel.writeString(code);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(8, obtainParcel);
    }

    @Override
    public final void revokeToken(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(13, obtainParcel);
    }

    /**
     * Writes the token, then the new password, under code 14. For a token t and value x,
     * updateEmail writes the same t, x, callbacks sequence under code 27, so a wrong code would
     * hand x to the other operation.
     */
    @Override
    public final void updatePassword(String token, String password, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        obtainParcel.writeString(password);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(14, obtainParcel);
    }

    /**
     * The provider is written before the token, the reverse of token-first two-string calls such
     * as updatePassword; passing the arguments in token-first order would send a swapped pair.
     */
    @Override
    public final void unlinkProvider(String provider, String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(provider);
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(15, obtainParcel);
    }

    /**
     * Writes the token, then the language code, under code 21; it shares its two-string shape with
     * updatePassword and updateEmail.
     */
    @Override
    public final void setLanguageCode(String token, String languageCode, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        obtainParcel.writeString(languageCode);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(21, obtainParcel);
    }

    /**
     * A token-only call under code 17; its parcel is identical in shape to getCustomToken's under
     * code 19.
     */
    @Override
    public final void getProviderData(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(17, obtainParcel);
    }

    @Override
    public final void getCustomToken(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(19, obtainParcel);
    }

    /**
     * Sends only the email under code 20, with no ActionCodeSettings, unlike
     * sendPasswordResetEmail.
     */
    @Override
    public final void sendSignInLink(String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(email);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(20, obtainParcel);
    }

    /**
     * Writes the refresh token as the parcel's only string; code 10 is what marks the request.
     */
    @Override
    public final void refreshAccessToken(String refreshToken, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(refreshToken);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(10, obtainParcel);
    }

    @Override
    public final void sendActionCode(String code, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(code);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(18, obtainParcel);
    }

    /**
     * Writes the token, then the new email, under code 27; see updatePassword for how the shared
     * layout depends on the code.
     */
    @Override
    public final void updateEmail(String token, String email, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        obtainParcel.writeString(email);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(27, obtainParcel);
    }

    /**
     * Sends the token alone under code 28; zze sends an identical parcel under code 29.
     */
    @Override
    public final void zzd(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(28, obtainParcel);
    }

    @Override
    public final void zze(String token, FirebaseAuthCallbacks firebaseAuthCallbacks) throws RemoteException {
        Parcel obtainParcel = obtainRequest();
        obtainParcel.writeString(token);
        ParcelUtils.writeStrongInterface(obtainParcel, firebaseAuthCallbacks);
        transact(29, obtainParcel);
    }
}
