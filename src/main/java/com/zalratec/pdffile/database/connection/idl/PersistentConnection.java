/*
 * Declares the calls one process makes on a database connection held by another. setup comes once,
 * with config, token provider, wrapper and delegate. The other calls cover reads (listen,
 * unlisten), writes (put, compareAndPut, merge), writes applied on disconnect and their cancel,
 * and connection control (auth token, interrupt, resume). Every method may throw RemoteException.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * IPersistentConnection: a database connection run in another process. Paths are lists of
 * segments, values travel wrapped, and each request reports through its RequestResultCallback.
 */
public interface PersistentConnection extends IInterface {
    /**
     * In the implementation shown, every call that is carried out needs the connection this
     * stores.
     */
    void setup(ConnectionConfig config, ConnectionAuthTokenProvider authTokenProvider, IObjectWrapper wrapper, PersistentConnectionDelegate delegate) throws RemoteException;

    void initialize() throws RemoteException;

    void shutdown() throws RemoteException;

    void refreshAuthToken() throws RemoteException;

    /**
     * Token-taking form of refreshAuthToken.
     */
    void refreshAuthToken2(String token) throws RemoteException;

    /**
     * The tag is a plain long; the implementation and client shown both use -1 for no tag.
     */
    void listen(List<String> path, IObjectWrapper wrapper, ListenHashProvider hashProvider, long tag, RequestResultCallback callback) throws RemoteException;

    void unlisten(List<String> path, IObjectWrapper wrapper) throws RemoteException;

    void purgeOutstandingWrites() throws RemoteException;

    void put(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException;

    void compareAndPut(List<String> path, IObjectWrapper wrapper, String hash, RequestResultCallback callback) throws RemoteException;

    void merge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException;

    void onDisconnectPut(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException;

    void onDisconnectMerge(List<String> path, IObjectWrapper wrapper, RequestResultCallback callback) throws RemoteException;

    void onDisconnectCancel(List<String> path, RequestResultCallback callback) throws RemoteException;

    void interrupt(String reason) throws RemoteException;

    void resume(String reason) throws RemoteException;

    /**
     * Answers whether the connection is interrupted for reason, and it is the only call here that
     * returns a value.
     */
    boolean isInterrupted(String reason) throws RemoteException;
}
