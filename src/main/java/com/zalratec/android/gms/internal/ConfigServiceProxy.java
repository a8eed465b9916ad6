/*
 * Marshals fetchConfig calls onto the config service's binder, under its interface descriptor.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ConfigService: the callback, then the package name, under code 1.
 */
final class ConfigServiceProxy extends RemoteProxy implements ConfigService {
    ConfigServiceProxy(IBinder binder) {
        super(binder, "com.zalratec.android.gms.config.internal.IConfigService");
    }

    @Override
    public final void fetchConfig(ConfigCallback callback, String packageName) throws RemoteException {
        // The callback binder is written before the package name, and the service must read them
        // in that order. The call goes out as code 1 without waiting for a reply.
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callback);
        data.writeString(packageName);
        transactOneway(1, data);
    }
}
