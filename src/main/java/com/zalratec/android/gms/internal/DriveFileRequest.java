package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

/**
 * Adds a listener described by an EventSubscriptionRequest. Events go to the ChangeEventService, and
 * completion reports only a Status.
 */
final class DriveFileRequest extends DriveStatusRequest {
    private EventSubscriptionRequest file;
    private ChangeEventService contents;

    DriveFileRequest(DriveServiceClient client, GoogleApiClient googleApiClient, EventSubscriptionRequest listenerRequest, ChangeEventService contentsCallback) {
        super(googleApiClient);
        this.file = listenerRequest;
        this.contents = contentsCallback;
    }

    /**
     * The client must be a DriveServiceClient, or the cast throws. The third argument is always null.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().addListener(this.file, this.contents, null, new OperationCallback(this));
    }
}
