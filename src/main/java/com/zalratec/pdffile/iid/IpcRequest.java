package com.zalratec.pdffile.iid;

import android.os.Bundle;

import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the remote messenger: the message's what and arg1 (the id matched on the reply)
 * and its data bundle. A kind of request turns the reply bundle into its result in deliver.
 */
abstract class IpcRequest<T> {
    final int id;
    final int what;
    final Bundle data;
    private final TaskCompletionSource<T> completion = new TaskCompletionSource<>();

    IpcRequest(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    final Task<T> getTask() {
        return completion.getTask();
    }

    final void setResult(T result) {
        completion.setResult(result);
    }

    final void fail(MessengerIpcException e) {
        completion.setException(e);
    }

    abstract void deliver(Bundle response);

    abstract boolean isOneWay();

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + id + " oneWay=" + isOneWay() + "}";
    }
}
