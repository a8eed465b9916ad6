/*
 * Binder interface with one call that asks the remote side to cancel.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelToken extends IInterface {
    void cancel() throws RemoteException;
}
