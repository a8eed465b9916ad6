package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface that receives a status code.
 */
public interface StatusCallback extends IInterface {
    /**
     * Declared with RemoteException because it is an IInterface call that may come from another
     * process.
     */
    void onStatus(int statusCode) throws RemoteException;
}
