/*
 * Client-side CertData that sends empty requests, code 1 for getWrapper and code 2 for getSize,
 * matching the codes AbstractCertData dispatches.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.RemoteProxy;

public final class CertDataProxy extends RemoteProxy implements CertData {
    CertDataProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.ICertData");
    }

    @Override
    public final IObjectWrapper getWrapper() throws RemoteException {
        Parcel data = obtainRequest();
        Parcel result = transact(1, data);
        // The strong binder from the reply is turned into an IObjectWrapper before the reply is
        // recycled, since a recycled parcel must not be read.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return wrapper;
    }

    @Override
    public final int getSize() throws RemoteException {
        Parcel data = obtainRequest();
        Parcel result = transact(2, data);
        int anInt = result.readInt();
        result.recycle();
        return anInt;
    }
}
