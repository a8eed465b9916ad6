/*
 * Bridges connection callbacks for one Api to a ClientConnectionHelper, which must be attached
 * through zza before any callback arrives; each callback first checks that attachment and then
 * delegates.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.Preconditions;

/**
 * Forwards connection callbacks to the attached ClientConnectionHelper, adding this Api and the auto-manage flag on
 * failure.
 */
public final class ApiClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final Api<?> zzfgf;
    /**
     * Passed unchanged to reportFailure alongside the Api; the success callbacks do not use it.
     */
    private final boolean zzfmw;
    private ClientConnectionHelper zzfmx;

    public ApiClientCallbacks(Api<?> api, boolean autoManage) {
        this.zzfgf = api;
        this.zzfmw = autoManage;
    }

    /**
     * Fails with the given message when zzfmx is still unset, so a callback arriving before zza
     * stops here rather than at a null dereference.
     */
    private final void zzagy() {
        Preconditions.checkNotNull(this.zzfmx, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        zzagy();
        this.zzfmx.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        zzagy();
        this.zzfmx.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        zzagy();
        this.zzfmx.reportFailure(result, this.zzfgf, this.zzfmw);
    }

    /**
     * Attaches or replaces the helper; call it before connecting, since every callback requires
     * it.
     */
    public final void zza(ClientConnectionHelper helper) {
        this.zzfmx = helper;
    }
}
