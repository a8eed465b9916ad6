/*
 * Completes a task with the metadata from a contents-ready event: onContentsReady wraps that
 * event's metadata in a MetadataImpl and sets it as the result of the task source given at
 * construction.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.Metadata;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the resource's metadata.
 */
final class MetadataResultCallback extends TaskCompletionCallback<Metadata> {
    MetadataResultCallback(TaskCompletionSource<Metadata> source) {
        super(source);
    }

    @Override
    public final void onContentsReady(ContentsReadyEvent contentsReadyEvent) throws RemoteException {
        getTaskCompletionSource().setResult(new MetadataImpl(contentsReadyEvent.metadata));
    }
}
