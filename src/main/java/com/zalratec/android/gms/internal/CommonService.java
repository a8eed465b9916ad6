package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** The common service: clears the default account, answering through the callbacks. */
public interface CommonService extends IInterface {

    void zza(CommonCallbacks callbacks) throws RemoteException;
}
