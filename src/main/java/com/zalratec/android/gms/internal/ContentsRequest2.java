/*
 * Subscribes to Drive events described by an EventSubscriptionRequest and delivers them to a
 * ChangeEventService. The outcome comes back through OperationCallback as a plain Status, because
 * DriveStatusRequest turns a failure into that Status itself.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class ContentsRequest2 extends DriveStatusRequest {
    /**
     * Passed unchanged as the first argument of subscribe each time the call runs.
     */
    private EventSubscriptionRequest request;
    private ChangeEventService contents;

    ContentsRequest2(DriveServiceClient client, GoogleApiClient googleApiClient, EventSubscriptionRequest listenerRequest, ChangeEventService contentsCallback) {
        super(googleApiClient);
        this.request = listenerRequest;
        this.contents = contentsCallback;
    }

    /**
     * The client must be a DriveServiceClient, or the cast throws. The third argument is always null.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().subscribe(this.request, this.contents, null, new OperationCallback(this));
    }
}
