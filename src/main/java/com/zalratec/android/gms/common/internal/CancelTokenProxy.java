/*
 * Client-side CancelToken that sends cancel as a one-way binder call with code 2, so the caller
 * does not wait for a reply.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.RemoteProxy;

public final class CancelTokenProxy extends RemoteProxy implements CancelToken {
    CancelTokenProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.ICancelToken");
    }

    @Override
    public final void cancel() throws RemoteException {
        transactOneway(2, obtainRequest());
    }
}
