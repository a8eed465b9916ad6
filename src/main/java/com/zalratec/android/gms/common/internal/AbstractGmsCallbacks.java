/*
 * Binder stub base for GmsCallbacks that unpacks incoming transactions into calls on the
 * subclass's onPostInitComplete and onPostInitCompleteNoService.
 */
package com.zalratec.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

public abstract class AbstractGmsCallbacks extends BinderStub implements GmsCallbacks {
    public AbstractGmsCallbacks() {
        // Attaching the IGmsCallbacks descriptor lets same-process lookups find this object
        // directly.
        attachInterface(this, "com.zalratec.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        // Arguments are read in the order the sender wrote them, an int, then a binder for code 1
        // only, then a Bundle; reading out of order would misalign the parcel.
        switch (code) {
            case 1:
                onPostInitComplete(data.readInt(), data.readStrongBinder(), ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            case 2:
                onPostInitCompleteNoService(data.readInt(), ParcelUtils.createParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
