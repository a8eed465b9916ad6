/*
 * Turns incoming Binder transactions into calls on the FirebaseAuthCallbacks methods, which a
 * concrete subclass supplies. onTransact first offers each transaction to
 * handleInterfaceTransaction, then maps codes 1 to 13 to one callback each, reading that
 * callback's arguments from the parcel. Any other code returns false, so the transaction is
 * reported as unhandled.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.auth.PhoneAuthCredential;

public abstract class FirebaseAuthCallbacksStub extends BinderStub implements FirebaseAuthCallbacks {
    public FirebaseAuthCallbacksStub() {
        // The descriptor registered here names the callbacks interface and differs from the one
        // FirebaseAuthServiceProxy sends with service requests.
        attachInterface(this, "com.zalratec.pdffile.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes that BinderStub.handleInterfaceTransaction claims are handled there first, so the switch only
        // sees codes it declines.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            handled = true;
        } else {
            switch (code) {
                case 1:
                    handled = true;
                    onTokenResult(ParcelUtils.createParcelable(data, AuthRequest.CREATOR));
                    break;
                case 2:
                    handled = true;
                    // Two parcelables come in one parcel and are read back in write order,
                    // AuthRequest first, then UserRecord; reordering these reads would misread
                    // both.
                    onSignInResult(ParcelUtils.createParcelable(data, AuthRequest.CREATOR), ParcelUtils.createParcelable(data, UserRecord.CREATOR));
                    break;
                case 3:
                    handled = true;
                    onAccountInfo(ParcelUtils.createParcelable(data, AccountInfo.CREATOR));
                    break;
                case 4:
                    handled = true;
                    onEmailActionResult(ParcelUtils.createParcelable(data, EmailActionResponse.CREATOR));
                    break;
                case 5:
                    handled = true;
                    onFailure(ParcelUtils.createParcelable(data, Status.CREATOR));
                    break;
                case 6:
                    handled = true;
                    onSuccess();
                    break;
                case 7:
                    handled = true;
                    onCancelled();
                    break;
                case 8:
                    handled = true;
                    // Codes 8, 9 and 11 each carry one string, so the code alone selects
                    // onStringA, onStringB or onStringC.
                    onStringA(data.readString());
                    break;
                case 9:
                    handled = true;
                    onStringB(data.readString());
                    break;
                case 10:
                    handled = true;
                    onVerificationCompleted(ParcelUtils.createParcelable(data, PhoneAuthCredential.CREATOR));
                    break;
                case 11:
                    handled = true;
                    onStringC(data.readString());
                    break;
                case 12:
                    handled = true;
                    // Status is read before the PhoneAuthCredential, matching the argument order
                    // of onCredentialResult.
                    onCredentialResult(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, PhoneAuthCredential.CREATOR));
                    break;
                case 13:
                    handled = true;
                    onReset();
                    break;
                // Unknown codes return false at once; each listed case sets handled to true before
                // its callback runs.
                default:
                    return false;
            }
        }
        return handled;
    }
}
