/*
 * Binder proxy for DynamiteLoaderV2 that sends a create-module request. It writes the caller
 * wrapper, the module name, the version and a second wrapper in that order, sends them as
 * transaction 2, and turns the returned binder back into an IObjectWrapper.
 */
package com.zalratec.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * {@link DynamiteLoaderV2} 的 Binder 代理。
 *
 */
public final class DynamiteLoaderV2Proxy extends RemoteProxy
        implements DynamiteLoaderV2 {

    DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.zalratec.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final IObjectWrapper createModule(IObjectWrapper wrapper,
                                             String moduleName,
                                             int moduleVersion,
                                             IObjectWrapper parcel)
            throws RemoteException {
        Parcel parcel2 = obtainRequest();
        ParcelUtils.writeStrongInterface(parcel2, wrapper);
        parcel2.writeString(moduleName);
        parcel2.writeInt(moduleVersion);
        // The fourth argument is also written as a strong interface, after the int version, and
        // the remote side reads the fields in exactly this order.
        ParcelUtils.writeStrongInterface(parcel2, parcel);
        parcel2 = transact(2, parcel2);
        IObjectWrapper result = com.zalratec.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }
}
