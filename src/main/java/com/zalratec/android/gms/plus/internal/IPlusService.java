/*
 * Binder interface to the Plus service. Methods that take an IPlusCallbacks pass it to the service
 * along with their arguments. getAccountName returns a string directly, and getAccountAccessor
 * returns a CancelToken.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.CancelToken;

import java.util.List;

/**
 * Plus service interface
 */
public interface IPlusService extends IInterface {
    String getAccountName() throws RemoteException;

    CancelToken getAccountAccessor(IPlusCallbacks plusCallbacks, int i, int i2, int i3, String str) throws RemoteException;

    void disconnect() throws RemoteException;

    void clearDefaultAccount(IPlusCallbacks plusCallbacks) throws RemoteException;

    void loadPeopleByIds(IPlusCallbacks plusCallbacks, List<String> personIds) throws RemoteException;
}
