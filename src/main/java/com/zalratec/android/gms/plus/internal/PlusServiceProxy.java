/*
 * Client-side proxy for the Plus service: each method packs its arguments into a request parcel
 * and sends it under a fixed transaction code. Calls without a return value use
 * transactAndReadException. Calls with a return value read it from the reply and then recycle the
 * reply.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.AbstractCancelToken;
import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

import java.util.List;

/**
 * Plus service iterface proxy.
 */
public final class PlusServiceProxy extends RemoteProxy implements IPlusService {
    PlusServiceProxy(IBinder impl) {
        super(impl, "com.zalratec.android.gms.plus.internal.IPlusService");
    }

    @Override
    public final void clearDefaultAccount(IPlusCallbacks plusCallbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, plusCallbacks);
        // Code 19 carries only the callbacks binder; nothing is returned to the caller.
        transactAndReadException(19, data);
    }

    @Override
    public final void loadPeopleByIds(IPlusCallbacks callbacks, List<String> personIds) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        // Code 34: the id list follows the callbacks binder, so the receiver must read them in
        // that order.
        data.writeStringList(personIds);
        transactAndReadException(34, data);
    }

    @Override
    public final String getAccountName() throws RemoteException {
        // Code 5 sends a request with no arguments and reads the account name as the reply's only
        // value.
        Parcel reply = transact(5, obtainRequest());
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    @Override
    public final CancelToken getAccountAccessor(IPlusCallbacks plusCallbacks, int i, int i2, int i3, String str) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, plusCallbacks);
        data.writeInt(i);
        data.writeInt(i2);
        data.writeInt(-1);
        data.writeString(str);
        Parcel reply = transact(16, data);
        // The reply holds a binder, which is wrapped as a CancelToken before the reply is
        // recycled.
        CancelToken cancelToken = AbstractCancelToken.asInterface(reply.readStrongBinder());
        reply.recycle();
        return cancelToken;
    }

    @Override
    public final void disconnect() throws RemoteException {
        // Code 6 sends a request with no arguments.
        transactAndReadException(6, obtainRequest());
    }
}
