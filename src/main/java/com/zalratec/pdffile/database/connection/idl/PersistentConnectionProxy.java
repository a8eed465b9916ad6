package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.zzed;
import com.zalratec.android.gms.internal.zzef;

import java.util.List;

/**
 * Sending side of IPersistentConnection. Codes: 1 setup, 2 initialize, 3 shutdown, 4
 * refreshAuthToken, 5 listen, 6 unlisten, 7 purgeOutstandingWrites, 8 put, 9 compareAndPut, 10
 * merge, 11 onDisconnectPut, 12 onDisconnectMerge, 13 onDisconnectCancel, 14 interrupt, 15 resume,
 * 16 isInterrupted, 17 refreshAuthToken2. These must match PersistentConnectionStub.onTransact.
 */
public final class PersistentConnectionProxy extends zzed implements PersistentConnection {
    PersistentConnectionProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IPersistentConnection");
    }

    @Override
    public final void compareAndPut(List<String> path, IObjectWrapper wrapper, String hash, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        // Write order here is the stub's read order, so change both together.
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        parcel.writeString(hash);
        zzef.zza(parcel, callback);
        this.zzb(9, parcel);
    }

    @Override
    public final void initialize() throws RemoteException {
        this.zzb(2, this.zzaz());
    }

    @Override
    public final void interrupt(String reason) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeString(reason);
        this.zzb(14, parcel);
    }

    @Override
    public final boolean isInterrupted(String reason) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeString(reason);
        // Only isInterrupted reads a returned parcel. The other calls here send and read nothing
        // back.
        parcel = this.zza(16, parcel);
        boolean interrupted = zzef.zza(parcel);
        parcel.recycle();
        return interrupted;
    }

    @Override
    public final void listen(List<String> path, IObjectWrapper wrapper, ListenHashProvider hashProvider, long tag, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, hashProvider);
        // The tag goes between the hash provider and the callback, matching the stub's case 5.
        parcel.writeLong(tag);
        zzef.zza(parcel, callback);
        this.zzb(5, parcel);
    }

    @Override
    public final void merge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, callback);
        this.zzb(10, parcel);
    }

    @Override
    public final void onDisconnectCancel(List<String> path, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        // No wrapper is written, because the stub's case 13 reads only path and callback.
        parcel.writeStringList(path);
        zzef.zza(parcel, callback);
        this.zzb(13, parcel);
    }

    @Override
    public final void onDisconnectMerge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, callback);
        this.zzb(12, parcel);
    }

    @Override
    public final void onDisconnectPut(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, callback);
        this.zzb(11, parcel);
    }

    @Override
    public final void purgeOutstandingWrites() throws RemoteException {
        this.zzb(7, this.zzaz());
    }

    @Override
    public final void put(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, callback);
        this.zzb(8, parcel);
    }

    @Override
    public final void refreshAuthToken() throws RemoteException {
        this.zzb(4, this.zzaz());
    }

    @Override
    public final void refreshAuthToken2(String token) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeString(token);
        this.zzb(17, parcel);
    }

    @Override
    public final void resume(String reason) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeString(reason);
        this.zzb(15, parcel);
    }

    @Override
    public final void setup(ConnectionConfig config, ConnectionAuthTokenProvider authTokenProvider, IObjectWrapper wrapper, PersistentConnectionDelegate delegate) throws RemoteException {
        Parcel parcel = this.zzaz();
        // Config goes first, then the three binders, in the order the stub's case 1 reads them.
        zzef.zza(parcel, config);
        zzef.zza(parcel, authTokenProvider);
        zzef.zza(parcel, wrapper);
        zzef.zza(parcel, delegate);
        this.zzb(1, parcel);
    }

    @Override
    public final void shutdown() throws RemoteException {
        this.zzb(3, this.zzaz());
    }

    @Override
    public final void unlisten(List<String> path, IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = this.zzaz();
        parcel.writeStringList(path);
        zzef.zza(parcel, wrapper);
        this.zzb(6, parcel);
    }
}
