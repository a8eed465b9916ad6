/*
 * Receives callback transactions and sends each to onSignIn, onSignOut or onRevokeAccess, which a
 * subclass implements, writing a no-exception reply after each one.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

public abstract class SignInCallbacksStub extends BinderStub
        implements SignInCallbacks
{
    public SignInCallbacksStub()
    {
        attachInterface(this, "com.zalratec.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        boolean flag = true;
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return flag;
        }
        switch (code) {
            case 101:
                // The account is read before the status, so the sender must write them in that
                // order. Codes 101 to 103 match the ones SignInServiceProxy uses for signIn,
                // signOut and revokeAccess.
                onSignIn(ParcelUtils.createParcelable(data, GoogleSignInAccount.CREATOR), ParcelUtils.createParcelable(data, Status.CREATOR));
                reply.writeNoException();
                break;
            case 102:
                onSignOut(ParcelUtils.createParcelable(data, Status.CREATOR));
                reply.writeNoException();
                break;
            case 103:
                onRevokeAccess(ParcelUtils.createParcelable(data, Status.CREATOR));
                reply.writeNoException();
                break;
            // Unknown codes return false, so the binder framework treats the transaction as
            // unhandled.
            default:
                flag = false;
                break;
        }
        return flag;
    }
}
