/*
 * Converts a binder into an EventReleaseCallback. Null gives null, a same-process object
 * registered under the descriptor is returned directly, and any other binder is wrapped in
 * EventReleaseCallbackProxy.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EventReleaseCallbackStub extends BinderStub implements EventReleaseCallback {
    public static EventReleaseCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zalratec.android.gms.drive.internal.IEventReleaseCallback");
        return queryLocalInterface instanceof EventReleaseCallback ? (EventReleaseCallback) queryLocalInterface : new EventReleaseCallbackProxy(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Incoming transactions are not dispatched here, and each one raises NoSuchMethodError.
        throw new NoSuchMethodError();
    }
}
