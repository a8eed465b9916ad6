/*
 * setup must come first, because it stores the one Connection that every supported call forwards
 * to. Each forwarding call unwraps its IObjectWrapper arguments and adapts the binder callbacks to
 * the engine's types. The calls the repo's connection never makes fail at once with a
 * RemoteException carrying one shared message. A second setup replaces the stored connection.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.internal.Connection;
import com.zalratec.android.gms.internal.NodeIndex;
import com.zalratec.android.gms.internal.ConnectionDelegate;

import java.util.List;
import java.util.Map;

/**
 * The service's side of a database connection: setup makes the service's own Connection to the
 * config's database, which tells the caller's delegate what it hears (ListenerDelegateAdapter);
 * each call hands on to it, results going back through the caller's RequestResultCallback and
 * hashes read from its ListenHashProvider. Tags cross the binder as a plain long, with -1 standing
 * for no tag.
 */
public final class IPersistentConnectionImpl extends PersistentConnectionStub {
    private static final String NOT_OFFERED = "Not offered by this connection";

    /**
     * Makes the service's connection for a setup.
     */
    public interface ConnectionFactory {
        Connection create(ConnectionConfig config, ConnectionDelegate delegate);
    }

    private final ConnectionFactory factory;
    /**
     * Null until setup; every forwarding method dereferences it, so a call made before setup
     * throws NullPointerException.
     */
    private Connection connection;

    public IPersistentConnectionImpl(ConnectionFactory factory) {
        this.factory = factory;
    }

    /**
     * Turns the binder's long back into the engine's optional tag: -1 becomes null, and any other
     * value is boxed, e.g. 7 becomes Long 7. A tag whose value is -1 therefore arrives as no tag.
     */
    static Long boxLong(long tag) {
        return tag == -1 ? null : Long.valueOf(tag);
    }

    /**
     * Inverse of boxLong for the sending side: null gives -1, so boxLong(unboxLong(t)) returns t
     * for every t except -1.
     */
    static long unboxLong(Long tag) {
        return tag == null ? -1 : tag.longValue();
    }

    @Override
    public void setup(ConnectionConfig config, ConnectionAuthTokenProvider authTokenProvider, IObjectWrapper wrapper, PersistentConnectionDelegate delegate) {
        // The auth token provider and wrapper are not used; the caller's delegate is wrapped so
        // that the new connection reports to it.
        connection = factory.create(config, new ListenerDelegateAdapter(delegate));
    }

    @Override
    public void listen(List<String> path, IObjectWrapper index, ListenHashProvider hashProvider, long tag, RequestResultCallback callback) {
        // A null hash provider stays null rather than being wrapped, and the adapter also receives
        // this instance; a tag of -1 becomes null.
        connection.listen(path, ObjectWrapper.<NodeIndex>unwrap(index), hashProvider == null ? null : new ListenHashProviderAdapter(this, hashProvider),
                boxLong(tag), new RequestResultCallbackAdapter(callback));
    }

    @Override
    public void unlisten(List<String> path, IObjectWrapper index) {
        connection.unlisten(path, ObjectWrapper.<NodeIndex>unwrap(index));
    }

    @Override
    public void put(List<String> path, IObjectWrapper value, RequestResultCallback callback) {
        connection.put(path, ObjectWrapper.unwrap(value), new RequestResultCallbackAdapter(callback));
    }

    @Override
    public void merge(List<String> path, IObjectWrapper values, RequestResultCallback callback) {
        // The values come out of the wrapper as a String-keyed map, the form the engine's merge
        // takes.
        connection.merge(path, ObjectWrapper.<Map<String, Object>>unwrap(values), new RequestResultCallbackAdapter(callback));
    }

    @Override
    public void refreshAuthToken2(String token) {
        // The client sends this token-taking form; it maps onto the connection's refreshAuthToken.
        connection.refreshAuthToken(token);
    }

    @Override
    public void interrupt(String reason) {
        connection.interrupt(reason);
    }

    @Override
    public void resume(String reason) {
        connection.resume(reason);
    }

    // The repo's connection makes none of the calls below.
    @Override
    public void initialize() throws RemoteException {
        // Nothing is forwarded or stored; the exception is the only effect, and it is the same for
        // each call below.
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void shutdown() throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void refreshAuthToken() throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void purgeOutstandingWrites() throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void compareAndPut(List<String> path, IObjectWrapper value, String hash, RequestResultCallback callback) throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void onDisconnectPut(List<String> path, IObjectWrapper value, RequestResultCallback callback) throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void onDisconnectMerge(List<String> path, IObjectWrapper values, RequestResultCallback callback) throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public void onDisconnectCancel(List<String> path, RequestResultCallback callback) throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }

    @Override
    public boolean isInterrupted(String reason) throws RemoteException {
        throw new RemoteException(NOT_OFFERED);
    }
}
