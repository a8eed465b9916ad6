package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class zzbmq extends zzblk {
    private zzboz zzgkr;

    zzbmq(zzbmo preferencesApi, GoogleApiClient googleApiClient, zzboz uploadPreferences) {
        super(googleApiClient);
        this.zzgkr = uploadPreferences;
    }

    /**
     * Sends the stored preferences wrapped in a zzbrf. zzbrj receives the reply and completes this
     * call.
     */
    @Override
    protected final void zza(Api.AnyClient apiClient) throws RemoteException {
        ((zzbpf) ((zzbll) apiClient).zzakc()).zza(new zzbrf(this.zzgkr), new zzbrj(this));
    }
}
