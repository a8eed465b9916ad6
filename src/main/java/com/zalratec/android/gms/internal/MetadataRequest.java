/*
 * Subscribes to events described by an EventSubscriptionRequest without a ChangeEventService, so
 * the only signal is completion, which arrives as a Status through OperationCallback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class MetadataRequest extends DriveStatusRequest {
    /**
     * Passed as-is to subscribe each time doExecute runs.
     */
    private EventSubscriptionRequest request;

    MetadataRequest(DriveServiceClient client, GoogleApiClient googleApiClient, EventSubscriptionRequest listenerRequest) {
        super(googleApiClient);
        this.request = listenerRequest;
    }

    /**
     * The client must be a DriveServiceClient, or the cast throws.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().subscribe(this.request, null, null, new OperationCallback(this));
    }
}
