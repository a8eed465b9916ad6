/*
 * Drives a connection attempt in two steps tracked by currentStep: step 0 binds services, and
 * optionally a sign-in client, through ServiceBindingTask with one ServiceBindingListener per API,
 * and step 1 connects the clients through ClientConnectTask, with onConnected and the
 * three-argument reportFailure counting replies. remainingConnections holds the replies still
 * expected; onStepComplete decrements it and decides whether the step finished, failed or got too
 * many callbacks. Failures are stored per client key in the manager's failures map, and the one
 * with the lowest priority number is kept to report once every reply is in. finishConnecting
 * switches the manager to connected and hands merged bundles to the listener, while the
 * one-argument reportFailure cancels work, disconnects sign-in and switches to failed. API calls
 * wait in the owner's queue until connected.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ApiSettings;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.ResolveAccountResponse;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.internal.SignInOptions;
import com.zalratec.android.gms.internal.SignInResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public final class ConnectingState implements ConnectionState {
    /**
     * Pending failure to report when the current step ends, with its API priority; only a strictly
     * lower priority number replaces it.
     */
    private ConnectionResult failureResult;
    private int failurePriority;
    /**
     * 0 while binding services and signing in, 1 while getting remote services; checkStep rejects
     * callbacks meant for the other step.
     */
    private int currentStep = 0;
    /**
     * Replies still expected in the current step; set to the number of clients at the start of
     * each step.
     */
    private int remainingConnections;
    SignInClient signInClient;
    /**
     * Stays true unless some API that requires sign-in is not optional; only then can a sign-in
     * failure without resolution be skipped.
     */
    private boolean signInOptional;
    boolean needsSignIn;
    private boolean signInSucceeded;
    AccountAccessor signInAccount;
    private boolean saveDefaultAccount;
    private boolean saveAccountFlag;
    /**
     * Collects the bundles from every client's onConnected; passed to the listener only if
     * non-empty.
     */
    private final Bundle pendingBundle = new Bundle();
    /**
     * Keys of optional APIs that require sign-in; prepareOptionalApis marks them failed with code
     * 17 when sign-in is skipped.
     */
    private final Set<Api.ClientKey> optionalClients = new HashSet<>();
    private ArrayList<Future<?>> pendingFutures = new ArrayList<>();
    final GoogleApiClientStateManager client;
    /**
     * Maps each requested API to whether it is optional; begin passes that flag to its
     * ServiceBindingListener.
     */
    private final Map<Api<?>, Boolean> optionalApis;
    final GoogleApiAvailability availability;
    private final ClientSettings clientSettings;
    private final Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> signInBuilder;
    final Lock lock;
    final Context mContext;

    public ConnectingState(GoogleApiClientStateManager client, ClientSettings clientSettings, Map<Api<?>, Boolean> optionalApis, GoogleApiAvailability availability, Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> signInBuilder, Lock lock, Context context) {
        this.client = client;
        this.clientSettings = clientSettings;
        this.optionalApis = optionalApis;
        this.availability = availability;
        this.signInBuilder = signInBuilder;
        this.lock = lock;
        this.mContext = context;
    }

    /**
     * Valid only in step 0. A successful sign-in whose account also resolved stores the account
     * and save flags and tries to start step 1; a failed account resolution is logged and
     * reported. A failed sign-in that canSkipFailure allows drops sign-in for the optional APIs
     * and still tries step 1.
     */
    final void onSignInComplete(SignInResponse signInResponse) {
        if(this.checkStep(0)) {
            ConnectionResult connectionresult = signInResponse.zzagu();
            if(connectionresult.isSuccess()) {
                ResolveAccountResponse resolveaccountresponse = signInResponse.zzbcx();
                connectionresult = resolveaccountresponse.getConnectionResult();
                if(!connectionresult.isSuccess()) {
                    String resultText = String.valueOf(connectionresult);
                    Log.wtf("GoogleApiClientConnecting", (new StringBuilder(48 + String.valueOf(resultText).length())).append("Sign-in succeeded with resolve account failure: ").append(resultText).toString(), new Exception());
                    this.reportFailure(connectionresult);
                } else {
                    this.signInSucceeded = true;
                    this.signInAccount = resolveaccountresponse.getAccountAccessor();
                    this.saveDefaultAccount = resolveaccountresponse.getSaveDefaultAccount();
                    this.saveAccountFlag = resolveaccountresponse.getSaveAccountFlag();
                    // startConnecting proceeds only once every binding reply has arrived, so
                    // whichever of sign-in and the last binding reply comes last starts step 1.
                    this.startConnecting();
                }
            } else if(this.canSkipFailure(connectionresult)) {
                this.prepareOptionalApis();
                this.startConnecting();
            } else {
                this.reportFailure(connectionresult);
            }
        }

    }

    /**
     * Counts one reply. Returns true only when the count reaches exactly 0 with no pending
     * failure; at 0 with a pending failure, its priority goes into client.generation and it is
     * reported; below 0 the extra callback is reported as error 8. Example: with 3 clients and no
     * failure, the third call returns true.
     */
    final boolean onStepComplete() {
        boolean complete = false;
        --this.remainingConnections;
        if(this.remainingConnections <= 0) {
            if(this.remainingConnections < 0) {
                Log.w("GoogleApiClientConnecting", this.client.owner.describe());
                Log.wtf("GoogleApiClientConnecting", "GoogleApiClient received too many callbacks for the given step. Clients may be in an unexpected state; GoogleApiClient will now disconnect.", new Exception());
                this.reportFailure(new ConnectionResult(8, null));
            } else if(this.failureResult != null) {
                this.client.generation = this.failurePriority;
                this.reportFailure(this.failureResult);
            } else {
                complete = true;
            }
        }

        return complete;
    }

    /**
     * Starts step 1 only once every binding reply is in and sign-in is either not needed or
     * succeeded. Clients already in failures count as immediate replies through onStepComplete,
     * which can finish connecting right away; the rest are connected together by one
     * ClientConnectTask on the executor.
     */
    final void startConnecting() {
        if(this.remainingConnections == 0 && (!this.needsSignIn || this.signInSucceeded)) {
            ArrayList arraylist = new ArrayList<>();
            this.currentStep = 1;
            // Reset before the loop because the onStepComplete calls inside it decrement this
            // count.
            this.remainingConnections = this.client.clients.size();

            for(Api.ClientKey clientkey : this.client.clients.keySet()) {
                if(this.client.failures.containsKey(clientkey)) {
                    if(this.onStepComplete()) {
                        this.finishConnecting();
                    }
                } else {
                    arraylist.add(this.client.clients.get(clientkey));
                }
            }

            if(!arraylist.isEmpty()) {
                this.pendingFutures.add(ExecutorHolder.getExecutor().submit(new ClientConnectTask(this, arraylist)));
            }
        }

    }

    /**
     * Switches the manager to connected first, then runs the Play services prewarm on the
     * executor, saves the sign-in account when asked and disconnects the sign-in client without
     * signing out.
     */
    private final void finishConnecting() {
        this.client.switchToConnected();
        ExecutorHolder.getExecutor().execute(new PlayServicesCheckTask(this));
        if(this.signInClient != null) {
            if(this.saveDefaultAccount) {
                this.signInClient.setAccount(this.signInAccount, this.saveAccountFlag);
            }

            this.disconnectSignIn(false);
        }

        // Clients that already failed are not kept connected
        for(Api.ClientKey clientkey : this.client.failures.keySet()) {
            this.client.clients.get(clientkey).disconnect();
        }

        Bundle bundle = this.pendingBundle.isEmpty()?null:this.pendingBundle;
        this.client.listener.onConnected(bundle);
    }

    /**
     * Gives up on sign-in: clears the owner's implicit scopes and marks each optional sign-in
     * client that has not failed with code 17, so step 1 skips it and ConnectedState.execute
     * answers its calls with Status 17 while it is not connected.
     */
    final void prepareOptionalApis() {
        this.needsSignIn = false;
        this.client.owner.implicitScopes = Collections.emptySet();

        for(Api.ClientKey clientkey : this.optionalClients) {
            if(!this.client.failures.containsKey(clientkey)) {
                this.client.failures.put(clientkey, new ConnectionResult(17, null));
            }
        }
    }

    /**
     * cancel(true) lets tasks already running be interrupted; the list is emptied so cancelled
     * futures are not cancelled again.
     */
    private final void cancelPendingFutures() {
        for(Future<?> future : this.pendingFutures) {
            future.cancel(true);
        }

        this.pendingFutures.clear();
    }

    /**
     * Union of the settings' scopes and the scopes of each API whose client has not failed; empty
     * when there are no client settings.
     */
    final Set<Scope> getRequiredScopes() {
        Set hashset;
        if(this.clientSettings == null) {
            hashset = Collections.emptySet();
        } else {
            hashset = new HashSet<>(this.clientSettings.getScopes());
            Map map = this.clientSettings.getApiSettings();

            for(Api api : (Set<Api>) map.keySet()) {
                if(!this.client.failures.containsKey(api.getClientKey())) {
                    hashset.addAll(((ApiSettings) map.get(api)).scopes);
                }
            }
        }

        return hashset;
    }

    /**
     * Always stores the result in failures under the API's key, but makes it the pending failure
     * only if it passes both tests below. Example: with a pending failure of priority 2, a new one
     * of priority 1 replaces it, while priority 2 or 3 does not.
     */
    final void recordResult(ConnectionResult connectionResult, Api<?> api, boolean signInOptional) {
        int reqPriority = api.getPriorityInfo().getPriority();
        boolean record = true;
        // Unresolvable failures of optional APIs do not replace the stored failure
        if(signInOptional) {
            boolean resolvable;
            if(connectionResult.hasResolution()) {
                resolvable = true;
            } else {
                // Without a resolution in the result, the availability service is asked for a
                // resolution intent for the error code.
                resolvable = this.availability.getResolutionIntent(connectionResult.getErrorCode()) != null;
            }

            if(!resolvable) {
                record = false;
            }
        }

        if(record && this.failureResult != null && reqPriority >= this.failurePriority) {
            record = false;
        }

        if(record) {
            this.failureResult = connectionResult;
            this.failurePriority = reqPriority;
        }

        this.client.failures.put(api.getClientKey(), connectionResult);
    }

    /**
     * Signs out only when asked and the sign-in client is connected; the stored account is dropped
     * whenever a sign-in client exists.
     */
    private final void disconnectSignIn(boolean disconnect) {
        if(this.signInClient != null) {
            if(this.signInClient.isConnected() && disconnect) {
                this.signInClient.signOutClient();
            }

            this.signInClient.disconnect();
            this.signInAccount = null;
        }

    }

    /**
     * Guards every step callback: on a mismatch it logs the owner, this state, the remaining count
     * and both step names, reports error 8 and returns false so the caller ignores the callback.
     */
    final boolean checkStep(int step) {
        boolean expected = true;
        if(this.currentStep != step) {
            Log.w("GoogleApiClientConnecting", this.client.owner.describe());
            String stateText = String.valueOf(this);
            Log.w("GoogleApiClientConnecting", (new StringBuilder(23 + String.valueOf(stateText).length())).append("Unexpected callback in ").append(stateText).toString());
            int remaining = this.remainingConnections;
            Log.w("GoogleApiClientConnecting", (new StringBuilder(33)).append("mRemainingConnections=").append(remaining).toString());
            String currentStepName = stepName(this.currentStep);
            String callbackStepName = stepName(step);
            Log.wtf("GoogleApiClientConnecting", (new StringBuilder(70 + String.valueOf(currentStepName).length() + String.valueOf(callbackStepName).length())).append("GoogleApiClient connecting is in step ").append(currentStepName).append(" but received callback for step ").append(callbackStepName).toString(), new Exception());
            this.reportFailure(new ConnectionResult(8, null));
            expected = false;
        }

        return expected;
    }

    private static String stepName(int step) {
        String name;
        switch(step) {
            case 0:
                name = "STEP_SERVICE_BINDINGS_AND_SIGN_IN";
                break;
            case 1:
                name = "STEP_GETTING_REMOTE_SERVICE";
                break;
            default:
                name = "UNKNOWN";
        }

        return name;
    }

    /**
     * A sign-in failure can be skipped only when every sign-in API is optional and the result has
     * no resolution.
     */
    private final boolean canSkipFailure(ConnectionResult connectionResult) {
        return this.signInOptional && !connectionResult.hasResolution();
    }

    final void reportFailure(ConnectionResult connectionResult) {
        this.cancelPendingFutures();
        // Signs out only when the failure has no resolution; a resolvable failure just disconnects
        // the sign-in client.
        this.disconnectSignIn(!connectionResult.hasResolution());
        this.client.switchToFailed(connectionResult);
        this.client.listener.onConnectionFailed(connectionResult);
    }

    /**
     * Resets per-attempt state, then for each requested API builds a ServiceBindingListener and
     * works out whether sign-in is needed and whether it is optional. Any API with priority 1
     * turns sign-in off. When sign-in is needed, a sign-in client is built with one
     * SignInConnectionListener for both callbacks and a session id from the owner's identity hash.
     * Step 0 expects one reply per client and runs ServiceBindingTask on the executor.
     */
    @Override
    public final void begin() {
        this.client.failures.clear();
        this.needsSignIn = false;
        this.failureResult = null;
        this.currentStep = 0;
        this.signInOptional = true;
        this.signInSucceeded = false;
        this.saveDefaultAccount = false;
        HashMap listeners = new HashMap<>();
        boolean hasPriorityOne = false;

        for(Api<?> api : this.optionalApis.keySet()) {
            Api.Client apiClient = this.client.clients.get(api.getClientKey());
            hasPriorityOne = hasPriorityOne | api.getPriorityInfo().getPriority() == 1;
            boolean isOptional = this.optionalApis.get(api).booleanValue();
            if(apiClient.requiresSignIn()) {
                this.needsSignIn = true;
                if(isOptional) {
                    this.optionalClients.add(api.getClientKey());
                } else {
                    this.signInOptional = false;
                }
            }
            listeners.put(apiClient, new ServiceBindingListener(this, api, isOptional));
        }

        if(hasPriorityOne) {
            this.needsSignIn = false;
        }

        if(this.needsSignIn) {
            this.clientSettings.setSessionId(Integer.valueOf(System.identityHashCode(this.client.owner)));
            SignInConnectionListener callbacks = new SignInConnectionListener(this);
            this.signInClient = this.signInBuilder.buildClient(this.mContext, this.client.owner.getLooper(), this.clientSettings, this.clientSettings.getSignInOptions(), callbacks, callbacks);
        }

        // Counted over all clients; ServiceBindingTask makes one callback for each client in the
        // listener map.
        this.remainingConnections = this.client.clients.size();
        this.pendingFutures.add(ExecutorHolder.getExecutor().submit(new ServiceBindingTask(this, listeners)));
    }

    @Override
    public final void connect() {
    }

    @Override
    public final boolean disconnect() {
        // Cancels tasks, signs out and disconnects sign-in, and switches to failed with no result;
        // it always reports success.
        this.cancelPendingFutures();
        this.disconnectSignIn(true);
        this.client.switchToFailed((ConnectionResult) null);
        return true;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Step 1 reply from a client; its bundle is merged before counting, so finishConnecting
        // sees it.
        if(this.checkStep(1)) {
            if(bundle != null) {
                this.pendingBundle.putAll(bundle);
            }

            if(this.onStepComplete()) {
                this.finishConnecting();
            }
        }

    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Any suspension while connecting is reported as a failure with code 8.
        this.reportFailure(new ConnectionResult(8, null));
    }

    @Override
    public final void reportFailure(ConnectionResult result, Api<?> api, boolean signInOptional) {
        // A step 1 failure is recorded and then counted like a success, so the attempt ends only
        // after all clients answer; if recordResult kept no pending failure, connecting still
        // finishes.
        if(this.checkStep(1)) {
            this.recordResult(result, api, signInOptional);
            if(this.onStepComplete()) {
                this.finishConnecting();
            }
        }

    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(T request) {
        // Calls made while connecting wait in the owner's pendingRequests instead of running.
        this.client.owner.pendingRequests.add(request);
        return request;
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(T task) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
