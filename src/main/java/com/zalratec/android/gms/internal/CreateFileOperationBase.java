package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.SafeExecutionOptions;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Base of the calls that make a file from metadata and, optionally, opened contents. When the call
 * runs, the contents are named by their request id (0: an empty file) and the execution options
 * are taken from getExecutionOptions.
 */
abstract class CreateFileOperationBase<T> extends TaskApiCall<Api.AnyClient, T> {
    protected final MetadataChangeSet changeSet;
    private final DriveContents driveContents;
    protected int contents;
    protected int requestFlag;
    protected SafeExecutionOptions requestTag;

    CreateFileOperationBase(MetadataChangeSet changeSet, DriveContents driveContents) {
        this.changeSet = changeSet;
        this.driveContents = driveContents;
    }

    /** Default options unless a subclass gives its own. */
    protected SafeExecutionOptions getExecutionOptions() {
        return SafeExecutionOptions.fromExecutionOptions(null);
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource<T> taskCompletionSource) throws RemoteException {
        this.contents = driveContents == null ? 0 : driveContents.getContents().getRequestId();
        this.requestTag = getExecutionOptions();
        doExecute((DriveServiceClient) client, taskCompletionSource);
    }

    protected abstract void doExecute(DriveServiceClient driveClient, TaskCompletionSource<T> taskCompletionSource) throws RemoteException;
}
