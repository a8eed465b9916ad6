package com.zalratec.android.gms.plus;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.plus.internal.PlusClient;

import java.util.HashSet;
import java.util.Set;

/**
 * The Plus API: the API to add to a GoogleApiClient, its options, and the base of its calls.
 */
public final class Plus {
    static final Api.ClientKey<PlusClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<PlusOptions> API = new Api<>("Plus.API", new PlusClientBuilder(), CLIENT_KEY);

    private Plus() {
    }

    /**
     * The client's Plus client. When it is not added to the GoogleApiClient, required throws and
     * otherwise null is returned.
     */
    public static PlusClient getPlusClient(GoogleApiClient apiClient, boolean required) {
        Preconditions.checkArgument(apiClient != null, "GoogleApiClient parameter is required.");
        Preconditions.checkState(apiClient.isConnected(), "GoogleApiClient must be connected.");
        boolean added = apiClient.zza(API);
        Preconditions.checkState(!required || added, "GoogleApiClient is not configured to use the Plus.API Api.");
        return added ? apiClient.zza(CLIENT_KEY) : null;
    }

    /** Options of the Plus API: the app activity types the app writes. */
    public static final class PlusOptions implements Api.ApiOptions.Optional {
        final Set<String> visibleActivities = new HashSet<>();

        public PlusOptions() {
        }
    }

    /**
     * Base of the Plus calls: runs doExecute on the client. A call that the service can abandon
     * keeps its cancel token, and cancelling the call cancels it there too.
     */
    public abstract static class ApiMethod<R extends Result> extends ApiMethodImpl<R, Api.AnyClient> {
        private CancelToken cancelToken;

        public ApiMethod(GoogleApiClient apiClient) {
            super(API, apiClient);
        }

        protected abstract void doExecute(Api.AnyClient client) throws RemoteException;

        @Override
        protected final void zza(Api.AnyClient client) throws RemoteException {
            doExecute(client);
        }

        protected final synchronized void attachCall(CancelToken cancelToken) {
            this.cancelToken = cancelToken;
        }

        @Override
        public void cancel() {
            CancelToken token;
            synchronized (this) {
                token = this.cancelToken;
            }
            if (token != null) {
                try {
                    token.cancel();
                } catch (RemoteException ignored) {
                    // the service is gone, so nothing is left to cancel there
                }
            }
            super.cancel();
        }
    }
}
