/*
 * Binder-side receiver that unpacks incoming calls by transaction code and passes each one to an
 * abstract method that a subclass implements. Code 1 reads a boolean for zzao, and code 2 reads an
 * Account for zzd.
 */
package com.zalratec.android.gms.auth.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

/**
 * Receives the work account service's replies: 1 whether an account checked out, 2 the account
 * that was added.
 */
public abstract class WorkAccountCallbackStub extends BinderStub {
    public WorkAccountCallbackStub() {
        attachInterface(this, "com.zalratec.android.gms.auth.account.IWorkAccountCallback");
    }

    public abstract void zzao(boolean success);

    public abstract void zzd(Account account);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transactions that the base class handles itself stop here, before the code switch is
        // reached.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                zzao(ParcelUtils.readBoolean(data));
                break;
            case 2:
                zzd(ParcelUtils.createParcelable(data, Account.CREATOR));
                break;
            default:
                // Unknown codes return false, so the binder reports the call as not handled and no
                // reply is written.
                return false;
        }
        // Known codes reply with no exception once the subclass method has returned.
        reply.writeNoException();
        return true;
    }
}
