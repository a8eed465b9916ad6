package com.zalratec.android.gms.common.api.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal2.GoogleApiClientImpl;
import com.zalratec.android.gms.common.internal.ApiSettings;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.SignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The entry point to the service's APIs: connects the clients of the APIs it was built with and
 * runs calls against them.
 */
public abstract class GoogleApiClient {

    /** Told when the client has connected or its connection is suspended. */
    public interface ConnectionCallbacks {

        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting failed. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    /** Collects the APIs, scopes and listeners of a client, and builds it. */
    public static final class Builder {
        private final Context mContext;
        private final Map<Api<?>, Api.ApiOptions> apis = new HashMap<>();
        private final Set<Scope> scopes = new HashSet<>();
        private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private Account account;
        private Looper looper;

        public Builder(@NonNull Context context) {
            this.mContext = context;
            this.looper = context.getMainLooper();
        }

        public final Builder addApi(@NonNull Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            Preconditions.checkNotNull(api, "Api must not be null");
            this.apis.put(api, null);
            return this;
        }

        public final Builder addScope(@NonNull Scope scope) {
            Preconditions.checkNotNull(scope, "Scope must not be null");
            this.scopes.add(scope);
            return this;
        }

        /** The account the client's APIs act for (a Google account of this name). */
        public final Builder setAccountName(String accountName) {
            this.account = accountName == null ? null : new Account(accountName, "com.google");
            return this;
        }

        public final Builder addConnectionCallbacks(@NonNull ConnectionCallbacks callbacks) {
            Preconditions.checkNotNull(callbacks, "Listener must not be null");
            this.connectionCallbacks.add(callbacks);
            return this;
        }

        public final Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            Preconditions.checkNotNull(listener, "Listener must not be null");
            this.failedListeners.add(listener);
            return this;
        }

        /** Builds the client of every API added; none connects before connect(). */
        public final GoogleApiClient build() {
            Preconditions.checkArgument(!this.apis.isEmpty(), "must call addApi() to add at least one API");
            Map<Api<?>, ApiSettings> apiSettings = Collections.emptyMap();
            ClientSettings clientSettings = new ClientSettings(this.account, this.scopes, apiSettings, this.mContext.getPackageName(), SignInOptions.zzjzj);
            Map<Api<?>, Boolean> required = new HashMap<>();
            Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();
            ArrayList<ApiClientCallbacks> clientCallbacks = new ArrayList<>();
            for (Map.Entry<Api<?>, Api.ApiOptions> entry : this.apis.entrySet()) {
                Api api = entry.getKey();
                required.put(api, Boolean.FALSE);
                ApiClientCallbacks callbacks = new ApiClientCallbacks(api, false);
                clientCallbacks.add(callbacks);
                Api.Client client = api.getPriorityInfo().buildClient(this.mContext, this.looper, clientSettings, entry.getValue(), callbacks, callbacks);
                clients.put(api.getClientKey(), client);
            }
            // No sign-in client: the service host that signs users in is not on this device.
            return new GoogleApiClientImpl(this.mContext, new ReentrantLock(), this.looper, clientSettings, GoogleApiAvailability.getInstance(),
                    null, required, clients, clientCallbacks, this.connectionCallbacks, this.failedListeners);
        }
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    /** Forgets the account chosen for this client and connects again. */
    public abstract void clearDefaultAccountAndReconnect();

    public abstract Context getContext();

    public abstract Looper getLooper();

    /** Queues the call; it runs once the client is connected. */
    public abstract <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@NonNull T call);

    /** Runs the call now; the client must be connected. */
    public abstract <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(@NonNull T call);

    /** Whether the client was built with this API. */
    public abstract boolean zza(Api<?> api);

    /** The client of an API this client was built with. */
    public abstract <C extends Api.Client> C zza(Api.ClientKey<C> key);

    /** Keeps a transformed result alive while its transform runs. */
    public abstract void zza(TransformedResultImpl<? extends Result> transformedResult);

    /** Lets a transformed result go once its transform has run. */
    public abstract void zzb(TransformedResultImpl<? extends Result> transformedResult);
}
