/*
 * Receives event transactions for EventCallback. Only code 1 is handled: it reads a
 * DriveEventResponse, passes it to onEvent and then writes an empty-exception reply. Other codes
 * return false.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class EventCallbackStub extends BinderStub implements EventCallback {
    public EventCallbackStub() {
        attachInterface(this, "com.zalratec.android.gms.drive.internal.IEventCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        if (code != 1) {
            return false;
        }
        onEvent(ParcelUtils.createParcelable(data, DriveEventResponse.CREATOR));
        reply.writeNoException();
        return true;
    }
}
