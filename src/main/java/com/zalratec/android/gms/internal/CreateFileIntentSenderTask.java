/*
 * Asks the Drive service for an IntentSender that starts the create-file activity, built from
 * CreateFileActivityOptions, and gives it to a TaskCompletionSource. A RemoteException fails the
 * task instead of propagating to the caller.
 */
package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.CreateFileActivityOptions;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateFileIntentSenderTask extends TaskApiCall {
    private CreateFileActivityOptions options;

    CreateFileIntentSenderTask(DriveClientImpl driveClientImpl, CreateFileActivityOptions createFileActivityOptions) {
        this.options = createFileActivityOptions;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource completionSource) throws RemoteException {
        DriveServiceClient driveClient = (DriveServiceClient) client;
        IntentSender createFileIntentSender;
        try {
            DriveService driveService = driveClient.getService();
            // The metadata receives the client's Context before it is packed into the request.
            this.options.metadata.setContext(driveClient.getContext());
            // requestId is unboxed with intValue, so a null requestId throws NullPointerException
            // here, which the RemoteException catch does not handle; mode is boxed back into an
            // Integer for the request.
            createFileIntentSender = driveService.createIntentSender(new OpenFileRequest(this.options.metadata, this.options.requestId.intValue(), this.options.title, this.options.activityStartFolder, Integer.valueOf(this.options.mode)));
        } catch (RemoteException e) {
            completionSource.setException(e);
            return;
        }
        // Reached only when the service call returned, so the source gets either this result or
        // the exception, never both.
        completionSource.setResult(createFileIntentSender);
    }
}
