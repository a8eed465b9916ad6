package com.zalratec.android.gms.common.api.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.GoogleApiManager;
import com.zalratec.android.gms.common.api.internal2.SignInCoordinator;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.common.internal.ApiSettings;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.SignInOptions;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

/**
 * One API used through the shared GoogleApiManager: its client is connected on the manager's
 * thread and calls are queued there, instead of through a GoogleApiClient of its own.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    private final Context mContext;
    private final Api<O> zzfgf;
    private final O zzfju;
    private final ApiKey<O> zzflf;
    private final int mId;
    private final StatusExceptionConverter zzfkx;
    protected final GoogleApiManager zzfjy;

    /**
     * How a GoogleApi is made (common.api.GoogleApiSettingsBuilder builds it): the converter of failed statuses, the
     * account and sign-in options its client settings take (null: none, the defaults), and the
     * looper its results arrive on.
     */
    public static final class Settings {
        public final StatusExceptionConverter zzfmb;
        public final Account zzebz;
        public final Looper zzfmc;
        public final SignInOptions zzfmd;

        public Settings(StatusExceptionConverter exceptionConverter, Account account, Looper looper, SignInOptions signInOptions) {
            this.zzfmb = exceptionConverter;
            this.zzebz = account;
            this.zzfmc = looper;
            this.zzfmd = signInOptions;
        }
    }

    /** A GoogleApi whose client is built elsewhere; its key is its own. */
    protected GoogleApi(@NonNull Context context, Api<O> api, Looper looper) {
        this.mContext = context.getApplicationContext();
        this.zzfgf = api;
        this.zzfju = null;
        this.zzflf = ApiKey.zzb(api);
        this.zzfkx = new ApiExceptionConverter();
        this.zzfjy = GoogleApiManager.getInstance(this.mContext);
        this.mId = this.zzfjy.generateInstanceId();
    }

    /** A GoogleApi for api with options; GoogleApis with equal api and options share one client. */
    public GoogleApi(@NonNull Context context, Api<O> api, O options, StatusExceptionConverter exceptionConverter) {
        this.mContext = context.getApplicationContext();
        this.zzfgf = api;
        this.zzfju = options;
        this.zzflf = ApiKey.zza(api, options);
        this.zzfkx = exceptionConverter;
        this.zzfjy = GoogleApiManager.getInstance(this.mContext);
        this.mId = this.zzfjy.generateInstanceId();
        this.zzfjy.registerAsync(this);
    }

    public final ApiKey<O> zzagb() {
        return this.zzflf;
    }

    public final int getInstanceId() {
        return this.mId;
    }

    private ClientSettings clientSettings() {
        return new ClientSettings(null, Collections.<Scope>emptySet(), Collections.<Api<?>, ApiSettings>emptyMap(), this.mContext.getPackageName(), SignInOptions.zzjzj);
    }

    /** Builds the API's client on the manager's looper; the connection hears its callbacks. */
    public Api.Client zza(Looper looper, ClientConnection<O> clientConnection) {
        return ((Api.AbstractClientBuilder<?, O>) this.zzfgf.getPriorityInfo()).buildClient(this.mContext, looper, clientSettings(), this.zzfju, clientConnection, clientConnection);
    }

    public SignInCoordinator zza(Context context, Handler handler) {
        return new SignInCoordinator(context, handler, clientSettings());
    }

    /** Runs the call on the API's client through the manager; its result arrives in the call. */
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T zzc(@NonNull T call) {
        this.zzfjy.enqueueStatusCall(this, 1, (ApiMethodImpl<? extends Result, Api.AnyClient>) call);
        return call;
    }

    /** Runs the task call on the API's client through the manager; the task holds its result. */
    public final <TResult, A extends Api.AnyClient> Task<TResult> executeTask(TaskApiCall<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        this.zzfjy.enqueueTask(this, 0, (TaskApiCall<Api.AnyClient, TResult>) (TaskApiCall) call, source, this.zzfkx);
        return source.getTask();
    }

    /** This API as the GoogleApiClient that calls are made with: calls go through the manager. */
    public final GoogleApiClient asGoogleApiClient() {
        return new GoogleApiClient() {
            @Override
            public void connect() {
                throw new UnsupportedOperationException("connected by the GoogleApiManager");
            }

            @Override
            public void disconnect() {
                throw new UnsupportedOperationException("connected by the GoogleApiManager");
            }

            @Override
            public boolean isConnected() {
                throw new UnsupportedOperationException("connected by the GoogleApiManager");
            }

            @Override
            public void clearDefaultAccountAndReconnect() {
                throw new UnsupportedOperationException("connected by the GoogleApiManager");
            }

            @Override
            public Context getContext() {
                return mContext;
            }

            @Override
            public Looper getLooper() {
                return Looper.getMainLooper();
            }

            @Override
            public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@NonNull T call) {
                return zzc(call);
            }

            @Override
            public <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(@NonNull T call) {
                return zzc(call);
            }

            @Override
            public boolean zza(Api<?> api) {
                return api == zzfgf;
            }

            @Override
            public <C extends Api.Client> C zza(Api.ClientKey<C> key) {
                throw new UnsupportedOperationException("the client is kept by the GoogleApiManager");
            }

            @Override
            public void zza(TransformedResultImpl<? extends Result> transformedResult) {
            }

            @Override
            public void zzb(TransformedResultImpl<? extends Result> transformedResult) {
            }
        };
    }
}
