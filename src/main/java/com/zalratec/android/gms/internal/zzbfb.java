package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** The common service: clears the default account, answering through the callbacks. */
public interface zzbfb extends IInterface {

    void zza(zzbfa callbacks) throws RemoteException;
}
