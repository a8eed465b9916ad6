package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ApiTasks;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task from the service's answer: an error fails it with the status, subclasses
 * set its result from the callback they answer to.
 */
public abstract class TaskCompletionCallback<T> extends EmptyCallbackAdapter {
    private final TaskCompletionSource<T> source;

    public TaskCompletionCallback(TaskCompletionSource<T> source) {
        this.source = source;
    }

    public final TaskCompletionSource<T> getTaskCompletionSource() {
        return this.source;
    }

    @Override
    public void onError(Status status) throws RemoteException {
        ApiTasks.setResultOrException(status, null, this.source);
    }
}
