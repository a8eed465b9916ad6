package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the common service's callbacks: the service reports the status code of a
 * call.
 */
public abstract class CommonCallbacks extends BinderStub {
    public CommonCallbacks() {
        attachInterface(this, "com.zalratec.android.gms.common.internal.service.ICommonCallbacks");
    }

    public abstract void onStatus(int status) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        if (code == 1) {
            onStatus(data.readInt());
            return true;
        }
        return false;
    }
}
