/*
 * Callback with one boolean argument, reached across a binder.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventReleaseCallback extends IInterface {
    public void onRelease(boolean disable) throws RemoteException;
}
