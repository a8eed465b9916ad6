/*
 * Asks the Drive service for an IntentSender that opens the file picker, configured from
 * OpenFileActivityOptions, and completes a TaskCompletionSource with it. A RemoteException becomes
 * the task's exception instead of being thrown.
 */
package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.OpenFileActivityOptions;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class OpenFileIntentSenderTask extends TaskApiCall {
    /**
     * Held by reference and read only inside doExecute.
     */
    private OpenFileActivityOptions options;

    OpenFileIntentSenderTask(DriveClientImpl driveClientImpl, OpenFileActivityOptions openFileActivityOptions) {
        this.options = openFileActivityOptions;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource completionSource) throws RemoteException {
        DriveServiceClient driveClient = (DriveServiceClient) client;
        IntentSender intentSender;
        try {
            // Title, MIME types, start folder and filter are copied, in that order, into an
            // IntentSenderOptionsParcel for the service call.
            intentSender = driveClient.getService().openFileIntentSender(new IntentSenderOptionsParcel(this.options.title, this.options.mimeTypes, this.options.activityStartFolder, this.options.filter));
        } catch (RemoteException e) {
            completionSource.setException(e);
            return;
        }
        // Reached only when the service call returned, so exactly one of setResult and
        // setException is called.
        completionSource.setResult(intentSender);
    }
}
