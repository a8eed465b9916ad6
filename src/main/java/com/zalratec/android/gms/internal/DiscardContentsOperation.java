/*
 * Closes a contents session without committing it, by sending its request id to the service's
 * closeContents call.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class DiscardContentsOperation extends DriveStatusRequest {

	private DriveContentsImpl contents;

	DiscardContentsOperation(DriveContentsImpl driveContentsImpl,
			GoogleApiClient googleApiClient) {
		super(googleApiClient);
		this.contents = driveContentsImpl;
	}

	/**
	 * The origin client is cast to DriveServiceClient; any other type throws ClassCastException.
	 * The reply is routed back through an OperationCallback wrapping this request.
	 */
	@Override
	protected final void doExecute(Api.AnyClient originClient) throws RemoteException {
		((DriveServiceClient) originClient).getService().closeContents(
				new ContentsRequest(this.contents.request.getRequestId(), false),
				new OperationCallback(this));
	}

}
