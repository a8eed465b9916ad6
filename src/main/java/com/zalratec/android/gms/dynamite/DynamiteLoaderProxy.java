/*
 * Client-side Binder proxy for the DynamiteLoader interface. Each method packs its arguments into
 * a request parcel obtained from RemoteProxy, sends it under the interface descriptor given to the
 * superclass, reads one value from the reply and recycles the reply. The write order in each
 * method must match the order the remote side reads, so reordering or adding arguments breaks the
 * call.
 */
package com.zalratec.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * {@link DynamiteLoader} 的 Binder 代理。
 */
public final class DynamiteLoaderProxy extends RemoteProxy
        implements DynamiteLoader {

    DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.zalratec.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final int queryVersion(IObjectWrapper zzn, String moduleName, boolean wtf)
            throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeStrongInterface(parcel, zzn);
        parcel.writeString(moduleName);
        ParcelUtils.writeBoolean(parcel, wtf);
        // Transaction code 3 selects the version query, and its reply carries a single int.
        parcel = transact(3, parcel);
        int moduleVersion = parcel.readInt();
        parcel.recycle();
        return moduleVersion;
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper zzn, String moduleName, int moduleVersion)
            throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeStrongInterface(parcel, zzn);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        // Code 2 selects module loading, and its reply holds a strong binder that is wrapped back
        // into an IObjectWrapper.
        parcel = transact(2, parcel);
        IObjectWrapper result = com.zalratec.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }
}
