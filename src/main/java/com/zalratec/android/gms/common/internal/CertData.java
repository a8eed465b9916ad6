/*
 * Binder interface with two reads: an IObjectWrapper and an int size.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {
    IObjectWrapper getWrapper() throws RemoteException;

    int getSize() throws RemoteException;
}
