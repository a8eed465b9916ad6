/*
 * Turns a service status event into a finished task. onCompletion wraps the event's change set in
 * a DriveContentsImpl and sets it as the result of the completion source given at construction.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the contents the service opened.
 */
final class ContentsResultCallback extends TaskCompletionCallback<DriveContents> {
    ContentsResultCallback(TaskCompletionSource<DriveContents> source) {
        super(source);
    }

    @Override
    public final void onCompletion(StatusEvent statusEvent) throws RemoteException {
        getTaskCompletionSource().setResult(new DriveContentsImpl(statusEvent.changeSet));
    }
}
