/*
 * Resolves the app folder on the client alone, with no service call: if the client has an app
 * folder id, the task gets a DriveFolderImpl for it, otherwise it fails with an ApiException whose
 * message asks for the app-folder scope.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class GetAppFolderOperation extends TaskApiCall {
    GetAppFolderOperation(GoogleApiContext googleApiContext) {
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        DriveServiceClient driveClient = (DriveServiceClient) client;
        if (driveClient.getAppFolderId() == null) {
            taskCompletionSource.setException(new ApiException(new Status(10, "Drive#SCOPE_APPFOLDER must be requested")));
        } else {
            // The folder wraps the id directly; no metadata is fetched.
            taskCompletionSource.setResult(new DriveFolderImpl(driveClient.getAppFolderId()));
        }
    }
}
