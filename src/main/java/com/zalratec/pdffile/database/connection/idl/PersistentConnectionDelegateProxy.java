/*
 * Client-side proxy for PersistentConnectionDelegate. Each method writes its arguments into a
 * request parcel in parameter order and sends it with transactAndReadException under a fixed code
 * that PersistentConnectionDelegateStub.onTransact decodes; no method returns a value.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.RemoteProxy;
import com.zalratec.android.gms.internal.ParcelUtils;

import java.util.List;

public final class PersistentConnectionDelegateProxy extends RemoteProxy implements PersistentConnectionDelegate {
    PersistentConnectionDelegateProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IPersistentConnectionDelegate");
    }

    @Override
    public final void onDataUpdate(List<String> path, IObjectWrapper data, boolean flag, long tag) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The write order path, data, flag, tag must match the reads in the stub's case 1;
        // swapping two writes would shift every later read.
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, data);
        ParcelUtils.writeBoolean(parcel, flag);
        parcel.writeLong(tag);
        transactAndReadException(1, parcel);
    }

    @Override
    public final void onDisconnect() throws RemoteException {
        // Code 4 here and code 3 for onReady: the codes follow the stub's switch, not the
        // declaration order of the interface.
        transactAndReadException(4, obtainRequest());
    }

    @Override
    public final void onRangeMerge(List<String> path, List<ListenSpec> specs, IObjectWrapper values, long tag) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        // writeTypedList flattens each ListenSpec, and the stub rebuilds the list with
        // createTypedArrayList and ListenSpec.CREATOR.
        parcel.writeTypedList(specs);
        ParcelUtils.writeStrongInterface(parcel, values);
        parcel.writeLong(tag);
        transactAndReadException(2, parcel);
    }

    @Override
    public final void onReady() throws RemoteException {
        transactAndReadException(3, obtainRequest());
    }

    @Override
    public final void setOnline(boolean online) throws RemoteException {
        Parcel parcel = obtainRequest();
        // writeBoolean pairs with the stub's readBoolean in case 5.
        ParcelUtils.writeBoolean(parcel, online);
        transactAndReadException(5, parcel);
    }

    @Override
    public final void updateServerInfo(IObjectWrapper info) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeStrongInterface(parcel, info);
        transactAndReadException(6, parcel);
    }
}
