package com.zalratec.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.GoogleApiManager;
import com.zalratec.android.gms.common.api.internal2.SignInCoordinator;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;
import com.zalratec.android.gms.common.internal.ApiSettings;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.zzcwc;

import java.util.Collections;

/**
 * One API used through the shared GoogleApiManager: its client is connected on the manager's
 * thread and calls are queued there, instead of through a GoogleApiClient of its own.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    private final Context mContext;
    private final Api<O> zzfgf;
    private final O zzfju;
    private final zzh<O> zzflf;
    private final int mId;
    private final StatusExceptionConverter zzfkx;
    protected final GoogleApiManager zzfjy;

    /** A GoogleApi whose client is built elsewhere; its key is its own. */
    protected GoogleApi(@NonNull Context context, Api<O> api, Looper looper) {
        this.mContext = context.getApplicationContext();
        this.zzfgf = api;
        this.zzfju = null;
        this.zzflf = zzh.zzb(api);
        this.zzfkx = new zzg();
        this.zzfjy = GoogleApiManager.getInstance(this.mContext);
        this.mId = this.zzfjy.generateInstanceId();
    }

    /** A GoogleApi for api with options; GoogleApis with equal api and options share one client. */
    public GoogleApi(@NonNull Context context, Api<O> api, O options, StatusExceptionConverter exceptionConverter) {
        this.mContext = context.getApplicationContext();
        this.zzfgf = api;
        this.zzfju = options;
        this.zzflf = zzh.zza(api, options);
        this.zzfkx = exceptionConverter;
        this.zzfjy = GoogleApiManager.getInstance(this.mContext);
        this.mId = this.zzfjy.generateInstanceId();
        this.zzfjy.registerAsync(this);
    }

    public final zzh<O> zzagb() {
        return this.zzflf;
    }

    public final int getInstanceId() {
        return this.mId;
    }

    private ClientSettings clientSettings() {
        return new ClientSettings(null, Collections.<Scope>emptySet(), Collections.<Api<?>, ApiSettings>emptyMap(), this.mContext.getPackageName(), zzcwc.zzjzj);
    }

    /** Builds the API's client on the manager's looper; the connection hears its callbacks. */
    public Api.Client zza(Looper looper, ClientConnection<O> clientConnection) {
        return ((Api.AbstractClientBuilder<?, O>) this.zzfgf.getPriorityInfo()).buildClient(this.mContext, looper, clientSettings(), this.zzfju, clientConnection, clientConnection);
    }

    public SignInCoordinator zza(Context context, Handler handler) {
        return new SignInCoordinator(context, handler, clientSettings());
    }
}
