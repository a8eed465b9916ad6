/*
 * Wraps one log batch as an API call on the logger client. zza sends the stored batch to the
 * client's service together with a callback built on this call, and zzb passes the status it is
 * given straight through as the result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * The call that hands one batch to the logger service; the upload status is its result.
 */
final class LogEventSubmission extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl<Status, ClearcutLoggerClient> {
    private final LogEventBatch batch;

    LogEventSubmission(LogEventBatch batch, GoogleApiClient client) {
        super(ClearcutLogger.API, client);
        this.batch = batch;
    }

    /**
     * The callback is constructed with this call, and the batch is sent alongside it in the same
     * request.
     */
    @Override
    protected final void zza(ClearcutLoggerClient client) throws RemoteException {
        ((ClearcutLoggerService) client.getService()).submitLogRequest(new UploadResultCallback(this), this.batch);
    }

    /**
     * The status is returned as is, so the result is exactly the status passed in.
     */
    @Override
    protected final Status zzb(Status status) {
        return status;
    }
}
