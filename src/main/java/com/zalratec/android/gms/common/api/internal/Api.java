package com.zalratec.android.gms.common.api.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ClientCallbacks;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Describes one API of the service: its name, how to build its client, and the key under which a
 * GoogleApiClient keeps that client.
 */
public final class Api<O extends Api.ApiOptions> {
    private final String mName;
    private final AbstractClientBuilder<?, O> mClientBuilder;
    private final ClientKey<?> mClientKey;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.mName = name;
        this.mClientBuilder = clientBuilder;
        this.mClientKey = clientKey;
    }

    public final String getName() {
        return this.mName;
    }

    /** The builder, which also tells the API's connection priority. */
    public final AbstractClientBuilder<?, O> getPriorityInfo() {
        return this.mClientBuilder;
    }

    public final ClientKey<?> getClientKey() {
        return this.mClientKey;
    }

    /** Options an API is added with. */
    public interface ApiOptions {

        interface HasOptions extends ApiOptions {
        }

        interface NotRequiredOptions extends ApiOptions {
        }

        interface Optional extends HasOptions, NotRequiredOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }

    /** Builds the client of an API when a GoogleApiClient is built. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {

        /** Lower runs first when connecting. */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        public abstract T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    /** Anything an API call can run against. */
    public interface AnyClient {
    }

    /** The connection to one API's service. */
    public interface Client extends AnyClient {

        void connect(SignInResponseCallback callbacks);

        void connectWithAccount(AccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect();

        /** Disconnects once the user has signed out; callbacks hear of it. */
        void onUserSignOut(ClientCallbacks callbacks);

        boolean isConnected();

        boolean isConnecting();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        IBinder getServiceBrokerBinder();

        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    }

    /** Identifies an API's client within a GoogleApiClient. */
    public static final class ClientKey<C extends AnyClient> {
    }
}
