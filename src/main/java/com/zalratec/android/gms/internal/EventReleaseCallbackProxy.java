/*
 * Sends onRelease to a remote EventReleaseCallback as code 1, carrying a single boolean.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventReleaseCallbackProxy extends RemoteProxy implements EventReleaseCallback {
    EventReleaseCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.zalratec.android.gms.drive.internal.IEventReleaseCallback");
    }

    @Override
    public final void onRelease(boolean disable) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeBoolean(data, disable);
        // Unlike the DriveServiceProxy calls, no reply parcel is read back here.
        transactOneway(1, data);
    }
}
