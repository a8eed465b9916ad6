/*
 * Sends calls to the remote common service through the given binder, under its interface
 * descriptor.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sending side of the common service. */
public final class CommonServiceProxy extends RemoteProxy implements CommonService {
    CommonServiceProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.service.ICommonService");
    }

    @Override
    public final void zza(CommonCallbacks callbacks) throws RemoteException {
        // Writes the callbacks' binder and sends it as code 1 through transactOneway. The outcome
        // comes back through CommonCallbacks.onStatus rather than a reply.
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactOneway(1, data);
    }
}
