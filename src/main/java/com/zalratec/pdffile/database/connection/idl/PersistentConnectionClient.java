package com.zalratec.pdffile.database.connection.idl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.internal.CompletionCallback;
import com.zalratec.android.gms.internal.Connection;
import com.zalratec.android.gms.internal.NodeIndex;
import com.zalratec.android.gms.internal.ListenHashSource;
import com.zalratec.android.gms.internal.ConnectionDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A repo's connection to the device's database service, bound by its action in the host package.
 * Once bound, the service's IPersistentConnection is set up for the database's URL with a delegate
 * (DelegateListenerStub) that hands what it hears to the repo; each request's result comes back
 * through a RequestResultCallback. Calls made while no service is connected wait, in order, and go
 * out once one is; each of them binds the service, the first binding to answer with a service is
 * kept.
 */
public final class PersistentConnectionClient implements Connection {
    public static final String SERVICE_ACTION = "com.zalratec.android.gms.database.START";
    private static final String HOST_PACKAGE = "com.zalratec.android.gms";

    private interface Call {
        void send(PersistentConnection service) throws RemoteException;
    }

    private final Context context;
    private final ConnectionConfig config;
    private final List<Call> waiting = new ArrayList<>();
    private ConnectionDelegate delegate;
    private PersistentConnection service;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (PersistentConnectionClient.this) {
                if (binder == null || service != null) {
                    return;
                }
                PersistentConnection connected = PersistentConnectionStub.asInterface(binder);
                try {
                    connected.setup(config, null, null, new DelegateListenerStub(delegate));
                } catch (RemoteException e) {
                    return;
                }
                service = connected;
            }
            send(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (PersistentConnectionClient.this) {
                service = null;
            }
        }
    };

    public PersistentConnectionClient(Context context, String databaseUrl) {
        this.context = context;
        this.config = new ConnectionConfig(databaseUrl);
    }

    /**
     * The repo the service's data goes to; set before the first call.
     */
    public void setDelegate(ConnectionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Sends call (if any) after the waiting ones, binding the service first when none is connected.
     */
    private synchronized void send(Call call) {
        if (call != null) {
            waiting.add(call);
        }
        if (service == null) {
            if (!context.bindService(new Intent(SERVICE_ACTION).setPackage(HOST_PACKAGE), serviceConnection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(serviceConnection);
            }
            return;
        }
        while (!waiting.isEmpty()) {
            // Taken off first: the service may answer at once with data that makes the repo call again.
            Call next = waiting.remove(0);
            try {
                next.send(service);
            } catch (RemoteException e) {
                waiting.add(0, next);
                service = null;
                return;
            }
        }
    }

    @Override
    public void listen(final List<String> path, final NodeIndex index, ListenHashSource hash, final Long tag, final CompletionCallback callback) {
        // The repo keeps no hashes of its views' data, so none is sent.
        send(remote -> remote.listen(path, ObjectWrapper.wrap(index), null, IPersistentConnectionImpl.unboxLong(tag), new RequestResultCallbackStub(callback)));
    }

    @Override
    public void unlisten(final List<String> path, final NodeIndex index) {
        send(remote -> remote.unlisten(path, ObjectWrapper.wrap(index)));
    }

    @Override
    public void put(final List<String> path, final Object value, final CompletionCallback callback) {
        send(remote -> remote.put(path, ObjectWrapper.wrap(value), new RequestResultCallbackStub(callback)));
    }

    @Override
    public void merge(final List<String> path, final Map<String, Object> values, final CompletionCallback callback) {
        send(remote -> remote.merge(path, ObjectWrapper.wrap(values), new RequestResultCallbackStub(callback)));
    }

    @Override
    public void refreshAuthToken(final String token) {
        send(remote -> remote.refreshAuthToken2(token));
    }

    @Override
    public void interrupt(final String reason) {
        send(remote -> remote.interrupt(reason));
    }

    @Override
    public void resume(final String reason) {
        send(remote -> remote.resume(reason));
    }
}
