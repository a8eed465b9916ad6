/*
 * Sends a client's service request to the broker over a binder. getService writes the callbacks as
 * a strong binder, then the request, and issues transaction 1 under DESCRIPTOR.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

final class GmsServiceBrokerProxy extends RemoteProxy implements GmsServiceBroker {
    static final String DESCRIPTOR = "com.zalratec.android.gms.common.internal.IGmsServiceBroker";

    GmsServiceBrokerProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public final void getService(GmsCallbacks gmsCallbacks, GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel data = obtainRequest();
        // Parcels are read back in write order, so the callbacks must come before the request.
        ParcelUtils.writeStrongInterface(data, gmsCallbacks);
        ParcelUtils.writeParcelable(data, getServiceRequest);
        transactAndReadException(1, data);
    }
}
