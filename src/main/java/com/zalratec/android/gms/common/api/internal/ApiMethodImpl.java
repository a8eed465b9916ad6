/*
 * Base for one API call that runs against a connected client of type A and delivers its outcome as
 * a pending result. Subclasses implement zza to issue the call. zzb(A) runs it and turns a
 * RemoteException into a failed result with status code 8, built by the zzb(Status) inherited from
 * BasePendingResult. zzv accepts only non-success statuses.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;

public abstract class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> implements ApiResultHolder<R> {
    private final Api<?> zzfgf;
    private final Api.ClientKey<A> zzflz;

    @Deprecated
    protected ApiMethodImpl(Api.ClientKey<A> key, GoogleApiClient client) {
        super(Preconditions.checkNotNull(client, "GoogleApiClient must not be null"));
        this.zzflz = Preconditions.checkNotNull(key);
        // When built from a key only, zzafz returns null, so callers must not assume an Api is
        // present.
        this.zzfgf = null;
    }

    protected ApiMethodImpl(Api<?> api, GoogleApiClient client) {
        super(Preconditions.checkNotNull(client, "GoogleApiClient must not be null"));
        this.zzflz = (Api.ClientKey<A>) api.getClientKey();
        this.zzfgf = api;
    }

    private final void zzc(RemoteException exception) {
        zzv(new Status(8, exception.getLocalizedMessage(), null));
    }

    protected abstract void zza(A client) throws RemoteException;

    public final Api.ClientKey<A> zzafu() {
        return this.zzflz;
    }

    public final Api<?> zzafz() {
        return this.zzfgf;
    }

    public final void zzb(A client) throws DeadObjectException {
        try {
            zza(client);
        } catch (DeadObjectException ex) {
            zzc(ex);
            throw ex;
        } catch (RemoteException ex2) {
            zzc(ex2);
        }
    }

    @Override
    public final void zzv(Status status) {
        // Rejects a success status, because this path only builds failure results.
        Preconditions.checkArgument(!status.isSuccess(), "Failed result must not be success");
        R r = zzb(status);
        setResult(r);
    }
}
