/*
 * Binder interface for requesting a service, passing a GetServiceRequest together with a
 * GmsCallbacks object.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface GmsServiceBroker extends IInterface {
    void getService(GmsCallbacks gmsCallbacks, GetServiceRequest getServiceRequest) throws RemoteException;
}
