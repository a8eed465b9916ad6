/*
 * Receives binder transactions for the revocation interface and hands each one to the abstract
 * signOut or revokeAccess that a subclass implements.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;

public abstract class RevocationServiceStub extends BinderStub
        implements RevocationService
{
    public RevocationServiceStub()
    {
        // Registers this object under the descriptor string, so a caller in the same process gets
        // this object back directly.
        attachInterface(this, "com.zalratec.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        boolean flag = true;
        // BinderStub gets the first chance at each transaction; after that, code 1 calls
        // revokeAccess, code 2 calls signOut, and any other code returns false as unhandled.
        if (!handleInterfaceTransaction(code, data, reply, flags)) {
            switch (code) {
                case 2:
                    signOut();
                    break;
                case 1:
                    revokeAccess();
                    break;
                default:
                    flag = false;
                    break;
            }
        }
        return flag;
    }
}
