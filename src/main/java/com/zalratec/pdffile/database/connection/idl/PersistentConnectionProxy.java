/*
 * Client-side proxy for the IPersistentConnection binder interface. Each method packs its
 * arguments into a request parcel and sends it under its own transaction code from 1 to 17, which
 * PersistentConnectionStub.onTransact reads back in the same order. Payloads go as IObjectWrapper
 * binders, and callbacks, hash providers and the delegate go as strong binder interfaces the
 * remote side can call back through. Only isInterrupted reads a result from the reply.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.RemoteProxy;
import com.zalratec.android.gms.internal.ParcelUtils;

import java.util.List;

public final class PersistentConnectionProxy extends RemoteProxy implements PersistentConnection {
    PersistentConnectionProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IPersistentConnection");
    }

    /**
     * Code 9; the hash string sits between the wrapper and the callback, which is where the stub's
     * case 9 reads it.
     */
    @Override
    public final void compareAndPut(List<String> path, IObjectWrapper wrapper, String hash, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        parcel.writeString(hash);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(9, parcel);
    }

    @Override
    public final void initialize() throws RemoteException {
        transactAndReadException(2, obtainRequest());
    }

    @Override
    public final void interrupt(String reason) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(reason);
        transactAndReadException(14, parcel);
    }

    /**
     * Code 16 is the only call whose reply carries data: the stub writes the boolean after the
     * no-exception marker, and it is read from the reply that transact returns before that reply
     * is recycled.
     */
    @Override
    public final boolean isInterrupted(String reason) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(reason);
        parcel = transact(16, parcel);
        boolean interrupted = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return interrupted;
    }

    /**
     * Code 5; the long tag is written between two binders, so its position must stay aligned with
     * the stub's readLong in case 5.
     */
    @Override
    public final void listen(List<String> path, IObjectWrapper wrapper, ListenHashProvider hashProvider, long tag, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, hashProvider);
        parcel.writeLong(tag);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(5, parcel);
    }

    /**
     * Code 10; same argument layout as put, onDisconnectPut and onDisconnectMerge, so only the
     * code tells the stub which operation to run.
     */
    @Override
    public final void merge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(10, parcel);
    }

    /**
     * Code 13; unlike the other onDisconnect calls it carries no wrapper.
     */
    @Override
    public final void onDisconnectCancel(List<String> path, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(13, parcel);
    }

    @Override
    public final void onDisconnectMerge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(12, parcel);
    }

    @Override
    public final void onDisconnectPut(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(11, parcel);
    }

    /**
     * Code 7, sent with no arguments; the stub calls purgeOutstandingWrites and writes only the
     * reply marker.
     */
    @Override
    public final void purgeOutstandingWrites() throws RemoteException {
        transactAndReadException(7, obtainRequest());
    }

    @Override
    public final void put(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactAndReadException(8, parcel);
    }

    @Override
    public final void refreshAuthToken() throws RemoteException {
        transactAndReadException(4, obtainRequest());
    }

    /**
     * Code 17, the highest code; the token string is the only argument.
     */
    @Override
    public final void refreshAuthToken2(String token) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(token);
        transactAndReadException(17, parcel);
    }

    /**
     * Code 15, paired with interrupt (14) and isInterrupted (16); all three are keyed by a reason
     * string.
     */
    @Override
    public final void resume(String reason) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(reason);
        transactAndReadException(15, parcel);
    }

    /**
     * Code 1; the config is written as a parcelable, then three binders in the order auth
     * provider, wrapper, delegate, which the stub reads back and resolves to local objects or
     * proxies.
     */
    @Override
    public final void setup(ConnectionConfig config, ConnectionAuthTokenProvider authTokenProvider, IObjectWrapper wrapper, PersistentConnectionDelegate delegate) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, config);
        ParcelUtils.writeStrongInterface(parcel, authTokenProvider);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        ParcelUtils.writeStrongInterface(parcel, delegate);
        transactAndReadException(1, parcel);
    }

    @Override
    public final void shutdown() throws RemoteException {
        transactAndReadException(3, obtainRequest());
    }

    /**
     * Code 6; carries the path and wrapper but no callback, so the stub's case 6 reads only two
     * values.
     */
    @Override
    public final void unlisten(List<String> path, IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeStringList(path);
        ParcelUtils.writeStrongInterface(parcel, wrapper);
        transactAndReadException(6, parcel);
    }
}
