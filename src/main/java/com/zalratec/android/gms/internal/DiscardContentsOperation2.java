/*
 * Closes a held DriveContents through the service's closeContents, sending only the contents'
 * request id with the flag false; SuccessResultCallback completes the task.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class DiscardContentsOperation2 extends TaskApiCall {
    private DriveContents contents;

    DiscardContentsOperation2(GoogleApiContext googleApiContext, DriveContents driveContents) {
        super();
        this.contents = driveContents;
    }

    /**
     * Unlike CreateFileOperation, it neither marks the contents closed locally nor sends a drive
     * id or metadata.
     */
    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().closeContents(new ContentsRequest(this.contents.getContents().getRequestId(), false), new SuccessResultCallback(taskCompletionSource));
    }
}
