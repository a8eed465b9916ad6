package com.zalratec.android.gms.internal;

import android.os.RemoteException;

/**
 * An empty implementation of {@link StatusCallback}.
 */
public class EmptyStatusCallback extends CommonCallbacks {
    /**
     * Discards the status; subclasses override this to act on it.
     */
    @Override
    public void onStatus(int status) throws RemoteException {
    }
}
