/*
 * Drives sign-in attempts one client at a time. signIn builds a fresh SignInClient through the
 * client builder, stores the callbacks and connects. Once connected, the coordinator sets itself
 * as the client's callbacks. A response arrives in zzb on a binder thread and is posted to the
 * handler, where handleSignInResult reports success or failure and disconnects the client. A
 * connection failure goes straight to onSignInFailed, and a suspension only disconnects. The
 * callbacks field is set only by signIn, so signIn must run before any result or failure arrives.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.BinderThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.common.internal.ResolveAccountResponse;
import com.zalratec.android.gms.internal.SignInApi;
import com.zalratec.android.gms.internal.SignInClientCallbacksStub;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.internal.SignInOptions;
import com.zalratec.android.gms.internal.SignInResponse;

import java.util.Set;

/**
 * Connects a sign-in client and reports the sign-in result to {@link SignInCallbacks}.
 */
public final class SignInCoordinator extends SignInClientCallbacksStub implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Used by the three-argument constructor when no builder is given.
     */
    private static Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> defaultClientBuilder = SignInApi.CLIENT_BUILDER;
    private final Context mContext;
    private final Handler mHandler;
    private final Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    private Set<Scope> scopes;
    private ClientSettings clientSettings;
    private SignInClient client;
    private SignInCallbacks callbacks;

    @WorkerThread
    public SignInCoordinator(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        this(context, handler, clientSettings, defaultClientBuilder);
    }

    @WorkerThread
    public SignInCoordinator(Context context, Handler handler, @NonNull ClientSettings clientSettings,
                             Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {
        this.mContext=context;
        this.mHandler=handler;
        // Checked here because its scopes are read on the next line and every later signIn reuses
        // these settings.
        this.clientSettings= Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        // Captured at construction; this same set is passed to onSignInSuccess.
        this.scopes=clientSettings.getScopes();
        this.clientBuilder=clientBuilder;
    }

    @WorkerThread
    final void handleSignInResult(SignInResponse response) {
        // There are two levels of result: the outer ConnectionResult for the sign-in itself, then
        // the resolve-account result inside a successful response.
        ConnectionResult connectionResult=response.zzagu();
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse resolveAccountResponse=response.zzbcx();
            ConnectionResult account=resolveAccountResponse.getConnectionResult();
            // An outer success with an inner failure is logged as unexpected and reported with the
            // inner result. The early return skips the shared disconnect below, so the client is
            // disconnected here instead.
            if (!account.isSuccess()) {
                String valueOf=String.valueOf(account);
                Log.wtf("SignInCoordinator",
                        new StringBuilder(valueOf.length() + 48).append("Sign-in succeeded with resolve account failure: ")
                                .append(valueOf).toString(),
                        new Exception());
                this.callbacks.onSignInFailed(account);
                client.disconnect();
                return;
            }
            this.callbacks.onSignInSuccess(resolveAccountResponse.getAccountAccessor(), this.scopes);
        } else {
            this.callbacks.onSignInFailed(connectionResult);
        }
        // Reached on an outer failure or a full success, so every path through this method ends
        // with the client disconnected.
        this.client.disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        // The coordinator is handed to the client as its callbacks only once the connection is up.
        this.client.setCallbacks(this);
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.callbacks.onSignInFailed(connectionResult);
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i) {
        // A suspension is not retried: the client is disconnected and no callback is notified.
        this.client.disconnect();
    }

    @WorkerThread
    public final void signIn(SignInCallbacks callbacks) {
        // Any earlier client is disconnected first, so only the newest attempt stays connected.
        if (this.client != null) {
            this.client.disconnect();
        }
        // The session id is the identity hash of this coordinator, so it is the same for every
        // signIn on this instance.
        this.clientSettings.setSessionId(Integer.valueOf(System.identityHashCode(this)));
        this.client=this.clientBuilder.buildClient(this.mContext, this.mHandler.getLooper(), this.clientSettings,
                this.clientSettings.getSignInOptions(), this, this);
        // The callbacks are stored before connect, so they are already in place if a connection
        // failure is reported.
        this.callbacks=callbacks;
        this.client.connect();
    }

    public final SignInClient getClient() {
        return this.client;
    }

    public final void disconnectClient() {
        if (this.client != null) {
            this.client.disconnect();
        }
    }

    @Override
    @BinderThread
    public final void zzb(SignInResponse signInResponse) {
        // This runs on a binder thread; posting moves the handling onto the handler's looper, the
        // same looper the client was built with.
        this.mHandler.post(new SignInResultRunnable(this, signInResponse));
    }
}
