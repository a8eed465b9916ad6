package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.zzed;
import com.zalratec.android.gms.internal.zzef;

import java.util.List;

/**
 * Codes: 1 onDataUpdate, 2 onRangeMerge, 3 onReady, 4 onDisconnect, 5 setOnline, 6
 * updateServerInfo. They must match PersistentConnectionDelegateStub.
 */
public final class PersistentConnectionDelegateProxy extends zzed implements PersistentConnectionDelegate {
    PersistentConnectionDelegateProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IPersistentConnectionDelegate");
    }

    @Override
    public final void onDataUpdate(List<String> path, IObjectWrapper data, boolean flag, long tag) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, data);
        // The flag precedes the tag, and the stub reads them in that order.
        zzef.zza(parcel, flag);
        parcel.writeLong(tag);
        this.zzb(1, parcel);
    }

    @Override
    public final void onDisconnect() throws RemoteException {
        this.zzb(4, this.zzaz());
    }

    @Override
    public final void onRangeMerge(List<String> path, List<ListenSpec> specs, IObjectWrapper values, long tag) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        // Specs and values must be in the same order, because the receiver pairs them by index.
        parcel.writeTypedList(specs);
        zzef.zza(parcel, values);
        parcel.writeLong(tag);
        this.zzb(2, parcel);
    }

    @Override
    public final void onReady() throws RemoteException {
        this.zzb(3, this.zzaz());
    }

    @Override
    public final void setOnline(boolean online) throws RemoteException {
        Parcel parcel = this.zzaz();
        zzef.zza(parcel, online);
        this.zzb(5, parcel);
    }

    @Override
    public final void updateServerInfo(IObjectWrapper info) throws RemoteException {
        Parcel parcel = this.zzaz();
        zzef.zza(parcel, info);
        this.zzb(6, parcel);
    }
}
