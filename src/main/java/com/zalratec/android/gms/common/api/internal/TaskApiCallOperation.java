/*
 * Connects a TaskApiCall to its TaskCompletionSource. execute hands the connection's client and
 * the source to the call, which completes the source itself. Only a RemoteException other than
 * DeadObjectException is turned into a failure here, through setFailedResult, which has the
 * converter build the exception. notifyResult passes the same source and flag on to the listener.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.ClientStatusListener;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a task API call against the client and completes the task. Failure statuses become
 * exceptions through zzflj.
 */
public final class TaskApiCallOperation<TResult> extends ApiOperation {
    private final StatusExceptionConverter zzflj;
    private final TaskApiCall<Api.AnyClient, TResult> zzfli;
    private final TaskCompletionSource<TResult> zzeay;

    public TaskApiCallOperation(int type, TaskApiCall<Api.AnyClient, TResult> taskApiCall, TaskCompletionSource<TResult> taskCompletionSource, StatusExceptionConverter statusExceptionConverter) {
        super(type);
        this.zzeay = taskCompletionSource;
        this.zzfli = taskApiCall;
        this.zzflj = statusExceptionConverter;
    }

    @Override
    public final void notifyResult(@NonNull ClientStatusListener clientStatusListener, boolean flag) {
        clientStatusListener.notifyResult(this.zzeay, flag);
    }

    @Override
    public final void execute(ClientConnection<?> clientConnection) throws DeadObjectException {
        try {
            this.zzfli.execute(clientConnection.getClient(), this.zzeay);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // The RemoteException is mapped to a Status by ApiOperation and then fails the task
            // through setFailedResult.
            setFailedResult(ApiOperation.access$3000(e2));
        }
    }

    @Override
    public final void setFailedResult(@NonNull Status status) {
        // trySetException leaves an already completed task unchanged.
        this.zzeay.trySetException(this.zzflj.createException(status));
    }
}
