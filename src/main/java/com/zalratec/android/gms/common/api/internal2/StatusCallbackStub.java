/*
 * Receiving side of the status callback binder interface. The constructor attaches this object
 * under the interface descriptor, so a local lookup with that descriptor finds it. `onTransact`
 * unmarshals a `Status` for transaction code 1 and passes it to `onStatus`, which subclasses
 * implement.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

public abstract class StatusCallbackStub extends BinderStub implements StatusCallback {
    public StatusCallbackStub() {
        this.attachInterface(this, "com.zalratec.android.gms.common.api.internal.IStatusCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Interface-level transactions handled by `BinderStub` take precedence; any code other
        // than 1 that it does not handle returns false.
        if (handleInterfaceTransaction(code, data, reply, flags)) handled = true;
        // Transaction code 1 delivers a Status.
        else if (code == 1) {
            onStatus(ParcelUtils.createParcelable(data, Status.CREATOR));
            handled = true;
        } else handled = false;

        return handled;
    }
}
