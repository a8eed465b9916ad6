/*
 * Client side of the IListenHashProvider binder interface. Each method sends an empty request
 * under its own code (1 for the hash, 2 for the validity flag, 3 for the snapshot), reads a single
 * value from the reply and then recycles the reply.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.RemoteProxy;
import com.zalratec.android.gms.internal.ParcelUtils;

public final class ListenHashProviderProxy extends RemoteProxy implements ListenHashProvider {
    ListenHashProviderProxy(IBinder binder) {
        // Same descriptor that PersistentConnectionStub checks with queryLocalInterface before it
        // chooses to wrap a binder in this proxy.
        super(binder, "com.zalratec.pdffile.database.connection.idl.IListenHashProvider");
    }

    @Override
    public final String getHash() throws RemoteException {
        Parcel parcel = transact(1, obtainRequest());
        String hash = parcel.readString();
        parcel.recycle();
        return hash;
    }

    @Override
    public final boolean isValid() throws RemoteException {
        Parcel parcel = transact(2, obtainRequest());
        boolean valid = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return valid;
    }

    @Override
    public final ProviderSnapshot getSnapshot() throws RemoteException {
        Parcel parcel = transact(3, obtainRequest());
        ProviderSnapshot snapshot = ParcelUtils.createParcelable(parcel, ProviderSnapshot.CREATOR);
        parcel.recycle();
        return snapshot;
    }
}
