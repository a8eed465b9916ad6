/*
 * Asks the Drive service to create new contents opened write-only; the reply goes to a
 * ContentsResultCallback that holds the task's completion source, so the task completes when the
 * service answers.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class AppFolderRequestOperation extends TaskApiCall {
    AppFolderRequestOperation(GoogleApiContext googleApiContext) {
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().createContents(new ContentsMode(DriveFile.MODE_WRITE_ONLY), new ContentsResultCallback(taskCompletionSource));
    }
}
