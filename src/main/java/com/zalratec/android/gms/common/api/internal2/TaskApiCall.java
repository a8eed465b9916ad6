package com.zalratec.android.gms.common.api.internal2;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * A call run on a client that completes a task.
 *
 * @param <A>     client type
 * @param <TResult> result type
 */
public abstract class TaskApiCall<A extends Api.AnyClient, TResult> {

    /**
     * Runs the call on the client. A RemoteException goes to the caller instead of being handled
     * here.
     */
    protected abstract void doExecute(A client, TaskCompletionSource<TResult> taskCompletionSource) throws RemoteException;

    /** Runs the call for the operation that queued it on the manager. */
    public final void execute(A client, TaskCompletionSource<TResult> taskCompletionSource) throws RemoteException {
        doExecute(client, taskCompletionSource);
    }

}
