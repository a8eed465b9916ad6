package com.zalratec.android.gms.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ClientCallbacks;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The Drive client of a GoogleApiClient: binds to the service host's Drive service and hands
 * calls the DriveService it answered with. Results reach the GoogleApiClient on its looper.
 */
public class DriveClient2 implements Api.Client {
    static final String START_ACTION = "com.zalratec.android.gms.drive.ApiService.START";
    static final String HOST_PACKAGE = "com.zalratec.android.gms";
    static final String DESCRIPTOR = "com.zalratec.android.gms.drive.internal.IDriveService";

    private final Context context;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private ServiceConnection connection;
    private IBinder binder;
    private DriveService service;

    public DriveClient2(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, Bundle options) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public final Context getContext() {
        return context;
    }

    /** Throws IllegalStateException unless connected. */
    public final synchronized DriveService getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    @Override
    public void connect(final SignInResponseCallback callbacks) {
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
                IInterface local = serviceBinder == null ? null : serviceBinder.queryLocalInterface(DESCRIPTOR);
                if (!(local instanceof DriveService)) {
                    // The host answered with something that is not the Drive service.
                    unbind(this);
                    report(callbacks, new ConnectionResult(9));
                    return;
                }
                synchronized (DriveClient2.this) {
                    binder = serviceBinder;
                    service = (DriveService) local;
                }
                report(callbacks, ConnectionResult.SUCCESS);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectionCallbacks.onConnected(null);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (DriveClient2.this) {
                    binder = null;
                    service = null;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectionCallbacks.onConnectionSuspended(1);
                    }
                });
            }
        };
        synchronized (this) {
            connection = serviceConnection;
        }
        Intent intent = new Intent(START_ACTION).setPackage(HOST_PACKAGE);
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            unbind(serviceConnection);
            report(callbacks, new ConnectionResult(1));
        }
    }

    private void report(final SignInResponseCallback callbacks, final ConnectionResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onConnectionResult(result);
            }
        });
    }

    private synchronized void unbind(ServiceConnection serviceConnection) {
        if (connection == serviceConnection) {
            connection = null;
        }
    }

    @Override
    public void connectWithAccount(AccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public void disconnect() {
        ServiceConnection serviceConnection;
        synchronized (this) {
            serviceConnection = connection;
            connection = null;
            binder = null;
            service = null;
        }
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // never bound
            }
        }
    }

    @Override
    public void onUserSignOut(ClientCallbacks callbacks) {
        disconnect();
        callbacks.onDisconnectRequested();
    }

    @Override
    public synchronized boolean isConnected() {
        return service != null;
    }

    @Override
    public synchronized boolean isConnecting() {
        return connection != null && service == null;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public synchronized IBinder getServiceBrokerBinder() {
        return binder;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("DriveClient connected=").append(String.valueOf(isConnected())).println();
    }
}
