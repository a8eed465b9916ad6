/*
 * Every public entry point takes the shared lock and hands off to GoogleApiClientStateManager,
 * which acts on the current connection state. This class relays connection events to the
 * registered callbacks and listeners. Calls waiting in pendingRequests are re-enqueued in order on
 * onConnected and canceled by disconnect. Transform stages register in transformedResults, and
 * when the last one leaves, finishPending runs. After a suspension with cause 1, a delayed message
 * 2 is posted, and the resuming flag keeps at most one such message scheduled.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.api.internal.TransformedResultImpl;
import com.zalratec.android.gms.common.api.internal.PendingResultTracker;
import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import com.zalratec.android.gms.common.api.internal.ApiClientCallbacks;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.ClearOperation;
import com.zalratec.android.gms.internal.CommonApi;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.internal.SignInOptions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

/**
 * The GoogleApiClient that GoogleApiClient.Builder makes: its state manager connects the clients of
 * its APIs; calls enqueued before that wait in pendingRequests and run once it is connected.
 */
public final class GoogleApiClientImpl extends GoogleApiClient implements ConnectionCallbacks {
    /** Wait before trying again after the service went away. */
    private static final long RESUME_DELAY_MILLIS = 5000;
    final Context mContext;
    /**
     * Shared with the state manager. connect takes it and then performConnect takes it again on
     * the same thread, so it must allow reentry.
     */
    private final Lock lock;
    private final Looper looper;
    private final ClientHandler handler;
    private final GoogleApiClientStateManager stateManager;
    private final ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks;
    private final ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners;
    final Map<Api.ClientKey<?>, Api.Client> apiClients;
    /**
     * A plain LinkedList, drained in FIFO order by onConnected and by disconnect.
     */
    final Queue<ApiMethodImpl<?, ?>> pendingRequests = new LinkedList<>();
    final PendingResultTracker pendingOperations;
    /**
     * Concurrent set because TransformationRunnable calls zzb from the transform worker thread
     * without this client's lock.
     */
    final Set<TransformedResultImpl> transformedResults = Collections.newSetFromMap(new ConcurrentHashMap<TransformedResultImpl, Boolean>());
    /**
     * Empty until ClientConnectTask replaces it with the scopes of the current connection attempt.
     */
    Set<Scope> implicitScopes = Collections.emptySet();
    /**
     * True while a delayed reconnect is scheduled. It is set only in onConnectionSuspended, and
     * cleared by connect, resume and releaseConnections.
     */
    private boolean resuming;

    public GoogleApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings clientSettings, GoogleApiAvailability availability,
            Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> signInBuilder, Map<Api<?>, Boolean> apis, Map<Api.ClientKey<?>, Api.Client> apiClients,
            ArrayList<ApiClientCallbacks> clientCallbacks, ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks, ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners) {
        this.mContext = context;
        this.lock = lock;
        this.looper = looper;
        this.handler = new ClientHandler(this, looper);
        this.apiClients = apiClients;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
        this.pendingOperations = new PendingResultTracker(apiClients);
        this.stateManager = new GoogleApiClientStateManager(context, this, lock, looper, availability, apiClients, clientSettings, apis, signInBuilder, clientCallbacks, this);
    }

    @Override
    public final void connect() {
        this.lock.lock();
        try {
            // Clearing the flag first means an explicit connect makes a later resume() call do
            // nothing.
            this.resuming = false;
            performConnect();
        } finally {
            this.lock.unlock();
        }
    }

    final void performConnect() {
        this.lock.lock();
        try {
            this.stateManager.connect();
        } finally {
            this.lock.unlock();
        }
    }

    /** Connects again after the service went away, unless connect() or disconnect() came since. */
    final void resume() {
        this.lock.lock();
        try {
            if (this.resuming) {
                // Cleared before connecting, so a second resume for the same suspension does
                // nothing.
                this.resuming = false;
                performConnect();
            }
        } finally {
            this.lock.unlock();
        }
    }

    final void reconnect() {
        // disconnect also cancels waiting calls and any scheduled resume before connect starts
        // again.
        disconnect();
        connect();
    }

    /**
     * Asks the common service, through a client of its own, to forget the account chosen for
     * this app; once it has, this client connects again if it is still connected.
     */
    @Override
    public final void clearDefaultAccountAndReconnect() {
        StatusResultAdapter result = new StatusResultAdapter(this);
        AtomicReference<GoogleApiClient> helper = new AtomicReference<>();
        GoogleApiClient client = new GoogleApiClient.Builder(this.mContext).addApi(CommonApi.API)
                .addConnectionCallbacks(new ClientConnectionCallbacks(this, helper, result))
                .addOnConnectionFailedListener(new ConnectionFailureListener(this, result)).build();
        // The callbacks were built before the client existed, so they read it through this
        // reference. It is therefore filled in before connect() is called.
        helper.set(client);
        client.connect();
    }

    /** Runs the clearing call on the connected client; the answer goes to the owner and the result. */
    static void handleConnected(GoogleApiClientImpl owner, GoogleApiClient client, StatusResultAdapter result, boolean disconnect) {
        // The disconnect flag and the helper client are passed unchanged to
        // DisconnectResultCallback, which receives the clearing call's result.
        new ClearOperation().clearAll(client).setResultCallback(new DisconnectResultCallback(owner, result, disconnect, client));
    }

    @Override
    public final void disconnect() {
        this.lock.lock();
        try {
            // The scheduled resume is dropped before the state manager disconnects, so a queued
            // message can't reconnect afterwards.
            releaseConnections();
            this.stateManager.disconnect();
            // Calls still waiting for a connection are canceled.
            while (!this.pendingRequests.isEmpty()) {
                this.pendingRequests.remove().cancel();
            }
        } finally {
            this.lock.unlock();
        }
    }

    /** Stops waiting to connect again. */
    final void releaseConnections() {
        this.resuming = false;
        // Removes queued messages of both kinds, what 1 and what 2, from this client's handler. A
        // message already being handled is not affected.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    /** True while transforms of results are running: disconnecting then waits for them. */
    final boolean canDisconnect() {
        return !this.transformedResults.isEmpty();
    }

    @Override
    public final boolean isConnected() {
        return this.stateManager.isConnected();
    }

    @Override
    public final Context getContext() {
        return this.mContext;
    }

    @Override
    public final Looper getLooper() {
        return this.looper;
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@NonNull T call) {
        // Checked before the lock is taken: a call for an API this client was not built with fails
        // here and never reaches the state manager.
        Preconditions.checkArgument(this.apiClients.containsKey(call.zzafu()), "GoogleApiClient is not configured to use the API required for this call.");
        this.lock.lock();
        try {
            return this.stateManager.enqueue(call);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(@NonNull T call) {
        Preconditions.checkArgument(this.apiClients.containsKey(call.zzafu()), "GoogleApiClient is not configured to use the API required for this call.");
        this.lock.lock();
        try {
            return this.stateManager.execute(call);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean zza(Api<?> api) {
        return this.apiClients.containsKey(api.getClientKey());
    }

    @Override
    public final <C extends Api.Client> C zza(Api.ClientKey<C> key) {
        C client = (C) this.apiClients.get(key);
        Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
        return client;
    }

    @Override
    public final void zza(TransformedResultImpl<? extends Result> transformedResult) {
        // Called by TransformedResultImpl.zzajg, at most once for each stage that has a transform.
        this.transformedResults.add(transformedResult);
    }

    @Override
    public final void zzb(TransformedResultImpl<? extends Result> transformedResult) {
        this.transformedResults.remove(transformedResult);
        // finishPending runs only when the set becomes empty. Example: with two transforms
        // running, the first zzb leaves one entry and does nothing more, and the second one
        // triggers finishPending.
        if (this.transformedResults.isEmpty()) {
            this.stateManager.finishPending();
        }
    }

    /** The state, for logs. */
    final String describe() {
        StringWriter out = new StringWriter();
        this.stateManager.dump("", null, new PrintWriter(out), null);
        return out.toString();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Waiting calls go back through enqueue in the order they were queued, each passing its
        // check and the lock again, before any callback hears of the connection.
        while (!this.pendingRequests.isEmpty()) {
            enqueue((ApiMethodImpl) this.pendingRequests.remove());
        }
        // Iterating a copy lets a callback add or remove callbacks without breaking the loop. The
        // same holds for the failure listeners and the suspension callbacks below.
        for (GoogleApiClient.ConnectionCallbacks callbacks : new ArrayList<>(this.connectionCallbacks)) {
            callbacks.onConnected(connectionHint);
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        for (GoogleApiClient.OnConnectionFailedListener listener : new ArrayList<>(this.failedListeners)) {
            listener.onConnectionFailed(result);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean disconnecting) {
        // Cause 1: the service went away; unless this client is disconnecting, connect again later.
        if (cause == 1 && !disconnecting && !this.resuming) {
            this.resuming = true;
            // While resuming is true no second message is posted. Example: two cause-1 suspensions
            // within five seconds post a single message 2.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(2), RESUME_DELAY_MILLIS);
        }
        for (GoogleApiClient.ConnectionCallbacks callbacks : new ArrayList<>(this.connectionCallbacks)) {
            // Callbacks hear of every suspension, whatever its cause and whether or not a resume
            // was scheduled.
            callbacks.onConnectionSuspended(cause);
        }
    }
}
