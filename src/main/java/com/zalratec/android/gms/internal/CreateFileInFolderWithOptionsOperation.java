/*
 * Creates a file inside a given folder in the same way as CreateFileInFolderOperation, and also
 * keeps caller-given ExecutionOptions, which are exposed through the getExecutionOptions override
 * rather than sent in the request.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveFolder;
import com.zalratec.android.gms.drive.ExecutionOptions;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.SafeExecutionOptions;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateFileInFolderWithOptionsOperation extends CreateFileOperationBase<DriveFile> {
    private DriveFolder folder;
    private ExecutionOptions options;

    CreateFileInFolderWithOptionsOperation(GoogleApiContext googleApiContext, MetadataChangeSet metadataChangeSet, DriveContents driveContents, DriveFolder driveFolder, ExecutionOptions executionOptions) {
        super(metadataChangeSet, driveContents);
        this.folder = driveFolder;
        this.options = executionOptions;
    }

    @Override
    protected final void doExecute(DriveServiceClient driveClient, TaskCompletionSource<DriveFile> taskCompletionSource) throws RemoteException {
        // The options are not part of the CreateFileRequest; only the folder id, metadata bundle,
        // contents, flag and tag go to the service.
        CreateFileRequest createFileRequest = new CreateFileRequest(this.folder.getDriveId(), this.changeSet.getMetadataBundle(), this.contents, this.requestFlag, this.requestTag);
        driveClient.getService().createFile(createFileRequest, new CreateFileResultCallback(taskCompletionSource));
    }

    /**
     * Builds a new SafeExecutionOptions from the stored options on every call.
     */
    @Override
    protected final SafeExecutionOptions getExecutionOptions() {
        return SafeExecutionOptions.fromExecutionOptions(this.options);
    }
}
