/*
 * Single-method callback through which the client receives DriveEventResponse events.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    public void onEvent(DriveEventResponse changeEvent) throws RemoteException;
}
