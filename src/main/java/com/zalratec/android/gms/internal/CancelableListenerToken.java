/*
 * Pairs a listener key, fixed at construction, with a cancel handle that is attached later through
 * setRemoteCallback; cancel only has an effect once that handle is set.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal2.ListenerKey;
import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.drive.events.ListenerToken;

public final class CancelableListenerToken implements ListenerToken {
    private final ListenerKey listenerHolder;
    private CancelToken remoteCallback = null;

    public CancelableListenerToken(ListenerKey listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    /**
     * Returns true only when a handle is set and its cancel call returns normally; with no handle,
     * or when the call throws RemoteException, it returns false.
     */
    public final boolean cancel() {
        if (remoteCallback != null) {
            try {
                remoteCallback.cancel();
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public final void setRemoteCallback(CancelToken cancelToken) {
        this.remoteCallback = cancelToken;
    }

    public final ListenerKey getListenerHolder() {
        return this.listenerHolder;
    }
}
