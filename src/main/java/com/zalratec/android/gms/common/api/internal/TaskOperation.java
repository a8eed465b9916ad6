/*
 * Runs zzb against a connection's client and turns a RemoteException into a failed task: the
 * status from ApiOperation.access$3000 is wrapped in an ApiException and set on zzeay by
 * setFailedResult. A DeadObjectException fails the task the same way and is then rethrown to the
 * caller; any other RemoteException ends here.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * A call on a connected client whose outcome completes a task; a remote failure fails the task.
 */
public abstract class TaskOperation<T> extends ApiOperation {
    protected final TaskCompletionSource<T> zzeay;

    public TaskOperation(int type, TaskCompletionSource<T> taskCompletionSource) {
        super(type);
        this.zzeay = taskCompletionSource;
    }

    /** Runs the call against the connection's client. */
    protected abstract void zzb(ClientConnection<?> clientConnection) throws RemoteException;

    @Override
    public final void execute(ClientConnection<?> clientConnection) throws DeadObjectException {
        try {
            zzb(clientConnection);
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so this catch has to come before the
            // next one. The task fails first, and the exception is then rethrown so the caller
            // learns that the remote side is gone.
            setFailedResult(ApiOperation.access$3000(e));
            throw e;
        } catch (RemoteException e) {
            setFailedResult(ApiOperation.access$3000(e));
        }
    }

    @Override
    public void setFailedResult(@NonNull Status status) {
        this.zzeay.trySetException(new ApiException(status));
    }
}
