package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import com.zalratec.android.gms.drive.Drive;

/**
 * Base for Drive calls, bound to Drive.CLIENT_KEY, whose client is a DriveServiceClient.
 */
public abstract class DriveApiRequest<R extends Result> extends ApiMethodImpl<R, DriveServiceClient> {
    public DriveApiRequest(GoogleApiClient apiClient) {
        super(Drive.CLIENT_KEY, apiClient);
    }

    /** The call itself; the client is the connected DriveServiceClient. */
    protected abstract void doExecute(Api.AnyClient client) throws RemoteException;

    @Override
    protected final void zza(DriveServiceClient client) throws RemoteException {
        doExecute(client);
    }
}
