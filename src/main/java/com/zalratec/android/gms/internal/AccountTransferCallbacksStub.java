/*
 * Receives binder calls for the account transfer callbacks and turns each one into a call on an
 * AccountTransferCallbacks method, which a concrete subclass implements. onTransact reads each
 * call's arguments from the incoming parcel in the order the sender wrote them. It returns true
 * for codes 1 to 7 and false for any other code.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.zalratec.android.gms.common.api.internal.Status;

public abstract class AccountTransferCallbacksStub extends BinderStub implements AccountTransferCallbacks {
    public AccountTransferCallbacksStub() {
        // Registers this object under the callbacks descriptor, so a lookup of that interface in
        // the same process gets this object back.
        attachInterface(this, "com.zalratec.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A transaction that handleInterfaceTransaction consumes ends here and never reaches the
        // switch below.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                zze(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 2:
                // Java evaluates arguments left to right, so the Status must come before the
                // details in the parcel; swapping the two reads would misparse both.
                zza(ParcelUtils.createParcelable(data, Status.CREATOR),
                        ParcelUtils.createParcelable(data, com.zalratec.android.gms.auth.api.accounttransfer.zzu.CREATOR));
                break;
            case 3:
                zza(ParcelUtils.createParcelable(data, Status.CREATOR),
                        ParcelUtils.createParcelable(data, com.zalratec.android.gms.auth.api.accounttransfer.zzm.CREATOR));
                break;
            case 4:
                zzaai();
                break;
            case 5:
                onFailure(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 6:
                zzg(data.createByteArray());
                break;
            case 7:
                zza(ParcelUtils.createParcelable(data, DeviceMetaData.CREATOR));
                break;
            // An unknown code returns false, and nothing is written to reply.
            default:
                return false;
        }
        return true;
    }
}
