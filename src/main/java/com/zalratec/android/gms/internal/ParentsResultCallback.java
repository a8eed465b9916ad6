/*
 * Turns a changes-available event into a finished task holding the parents' metadata.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.MetadataBuffer;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the metadata of the resource's parents.
 */
final class ParentsResultCallback extends TaskCompletionCallback<MetadataBuffer> {
    ParentsResultCallback(TaskCompletionSource<MetadataBuffer> source) {
        super(source);
    }

    @Override
    public final void onChangesAvailable(ChangesAvailableEvent changesAvailableEvent) throws RemoteException {
        // The event's data holder is wrapped, not copied, into the buffer the task is completed
        // with.
        getTaskCompletionSource().setResult(new MetadataBuffer(changesAvailableEvent.dataHolder));
    }
}
