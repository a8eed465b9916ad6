/*
 * Binder interface with a single call that delivers a `Status` and may throw `RemoteException`.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status) throws RemoteException;
}
