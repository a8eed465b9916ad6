/*
 * Binder callback interface with two calls: one carries an int, a binder and a Bundle, the other
 * only an int and a Bundle.
 */
package com.zalratec.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GmsCallbacks extends IInterface {
    void onPostInitComplete(int i, IBinder iBinder, Bundle bundle) throws RemoteException;

    void onPostInitCompleteNoService(int i, Bundle bundle) throws RemoteException;
}
