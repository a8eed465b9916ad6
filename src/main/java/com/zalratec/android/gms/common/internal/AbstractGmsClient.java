/*
 * Each connect() creates a new ServiceConnection and records it in mConnection. Every later step
 * checks that this object is still the current connection before it changes state, so after
 * disconnect() or a newer connect(), callbacks from an old connection do nothing. The outcome of
 * each attempt goes to the SignInResponseCallback through report(); a success is also passed to
 * the ConnectionCallbacks. Both are posted on mHandler. mConnection, mBinder and mService are
 * guarded by this object's monitor.
 */
package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The client of one of the service host's services: binds the host's service by its start action
 * and hands calls the interface its binder answers with. A host that answers with its service
 * broker is asked for the service by id. Results reach the GoogleApiClient on its looper.
 */
public abstract class AbstractGmsClient<T extends IInterface> implements Api.Client {
    /**
     * The bind intent is limited to this package, so only a service of that package can be bound.
     */
    static final String HOST_PACKAGE = "com.zalratec.android.gms";

    private final Context mContext;
    private final Handler mHandler;
    private final int mServiceId;
    private final ClientSettings mClientSettings;
    private final GoogleApiClient.ConnectionCallbacks mConnectionCallbacks;
    private ServiceConnection mConnection;
    private IBinder mBinder;
    private T mService;

    protected AbstractGmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.mContext = context;
        // Every callback goes through this handler, so listeners run on the given looper's thread.
        this.mHandler = new Handler(looper);
        this.mServiceId = serviceId;
        this.mClientSettings = clientSettings;
        this.mConnectionCallbacks = connectionCallbacks;
    }

    /** The service's interface over its binder. */
    protected abstract T createServiceInterface(IBinder binder);

    /** The action the host's service is bound with. */
    protected abstract String getStartServiceAction();

    /** The descriptor the service's binder carries. */
    protected abstract String getServiceDescriptor();

    /** Extra arguments sent with the request to the service broker. */
    protected Bundle zzaae() {
        return new Bundle();
    }

    public final Context getContext() {
        return this.mContext;
    }

    /** Throws IllegalStateException unless connected. */
    public final synchronized T getService() {
        // Synchronized with the writers in onServiceBinder, onServiceDisconnected and disconnect,
        // so it sees a complete connect or disconnect.
        if (this.mService == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return this.mService;
    }

    @Override
    public void connect(final SignInResponseCallback callbacks) {
        // A new object is made for each attempt, and its identity is what the later mConnection
        // checks compare against.
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
                try {
                    // A binder that carries the broker descriptor leads to a second request for
                    // the real service. Any other binder, null included, is checked directly as
                    // the service.
                    if (serviceBinder != null && GmsServiceBrokerProxy.DESCRIPTOR.equals(serviceBinder.getInterfaceDescriptor())) {
                        requestService(this, serviceBinder, callbacks);
                    } else {
                        onServiceBinder(this, serviceBinder, callbacks);
                    }
                } catch (RemoteException e) {
                    // A RemoteException, whether from reading the descriptor or from the broker
                    // call, unbinds and reports ConnectionResult(7).
                    unbind(this);
                    report(callbacks, new ConnectionResult(7));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (AbstractGmsClient.this) {
                    // A connection already let go of by disconnect() is no news.
                    if (mConnection != this) {
                        return;
                    }
                    // mConnection stays set here, so isConnecting() reports true until a service
                    // arrives or disconnect() runs.
                    mBinder = null;
                    mService = null;
                }
                // The listener is posted outside the lock, so it runs on the looper and not while
                // the monitor is held.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mConnectionCallbacks.onConnectionSuspended(1);
                    }
                });
            }
        };
        synchronized (this) {
            // Recorded before bindService, because unbind() in the failure branch below acts only
            // on the current connection.
            this.mConnection = serviceConnection;
        }
        Intent intent = new Intent(getStartServiceAction()).setPackage(HOST_PACKAGE);
        if (!this.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            unbind(serviceConnection);
            report(callbacks, new ConnectionResult(1));
        }
    }

    /** Asks the host's broker for this client's service; the answer arrives through the callbacks. */
    private void requestService(final ServiceConnection serviceConnection, IBinder broker, final SignInResponseCallback callbacks) throws RemoteException {
        // The request carries the service id, the caller's package name, the scopes as an array,
        // the extras from zzaae() and the account.
        Set<Scope> scopes = this.mClientSettings.getScopes();
        Account account = this.mClientSettings.getAccount();
        GetServiceRequest request = new GetServiceRequest(this.mServiceId, this.mContext.getPackageName(),
                scopes.toArray(new Scope[scopes.size()]), zzaae(), account);
        new GmsServiceBrokerProxy(broker).getService(new AbstractGmsCallbacks() {
            @Override
            public void onPostInitComplete(int statusCode, IBinder serviceBinder, Bundle bundle) {
                // Only a success status passes the returned binder on. Any other status unbinds
                // and reports that status as the ConnectionResult.
                if (statusCode == ConnectionResult.SUCCESS.getErrorCode()) {
                    onServiceBinder(serviceConnection, serviceBinder, callbacks);
                } else {
                    onPostInitCompleteNoService(statusCode, bundle);
                }
            }

            @Override
            public void onPostInitCompleteNoService(int statusCode, Bundle bundle) {
                unbind(serviceConnection);
                report(callbacks, new ConnectionResult(statusCode));
            }
        }, request);
    }

    private void onServiceBinder(ServiceConnection serviceConnection, IBinder serviceBinder, SignInResponseCallback callbacks) {
        T service = null;
        try {
            // The binder must carry exactly this client's descriptor; otherwise service stays
            // null.
            if (serviceBinder != null && getServiceDescriptor().equals(serviceBinder.getInterfaceDescriptor())) {
                service = createServiceInterface(serviceBinder);
            }
        } catch (RemoteException e) {
            service = null;
        }
        if (service == null) {
            // The host answered with something that is not this client's service.
            unbind(serviceConnection);
            report(callbacks, new ConnectionResult(9));
            return;
        }
        synchronized (this) {
            // If disconnect() or another connect() has replaced this connection meanwhile, the
            // result is dropped and neither callback hears of it.
            if (this.mConnection != serviceConnection) {
                return;
            }
            this.mBinder = serviceBinder;
            this.mService = service;
        }
        // Both posts go through the same handler, so the SignInResponseCallback runs before
        // onConnected.
        report(callbacks, ConnectionResult.SUCCESS);
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                mConnectionCallbacks.onConnected(null);
            }
        });
    }

    private void report(final SignInResponseCallback callbacks, final ConnectionResult result) {
        // Always posted, even when called on another thread, so the callback runs on the client's
        // looper.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onConnectionResult(result);
            }
        });
    }

    private synchronized void unbind(ServiceConnection serviceConnection) {
        // A connection that is no longer current was already let go by disconnect() or a newer
        // connect(), so it is not unbound a second time.
        if (this.mConnection == serviceConnection) {
            this.mConnection = null;
            try {
                this.mContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // never bound
            }
        }
    }

    @Override
    public void connectWithAccount(AccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public void disconnect() {
        ServiceConnection serviceConnection;
        synchronized (this) {
            // The fields are read and cleared under the lock and unbound outside it; any late
            // callback from the old connection then fails its mConnection check.
            serviceConnection = this.mConnection;
            this.mConnection = null;
            this.mBinder = null;
            this.mService = null;
        }
        if (serviceConnection != null) {
            try {
                this.mContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // never bound
            }
        }
    }

    @Override
    public void onUserSignOut(ClientCallbacks callbacks) {
        // The connection is torn down before the callbacks are told.
        disconnect();
        callbacks.onDisconnectRequested();
    }

    @Override
    public synchronized boolean isConnected() {
        return this.mService != null;
    }

    @Override
    public synchronized boolean isConnecting() {
        // True from connect() until a service is stored, and again after onServiceDisconnected,
        // since the connection is still recorded then.
        return this.mConnection != null && this.mService == null;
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
        // The binder stored in onServiceBinder, which is the service's binder, or the one the
        // broker returned; null when not connected.
        return this.mBinder;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append(getClass().getSimpleName()).append(" connected=").append(String.valueOf(isConnected())).println();
    }
}
