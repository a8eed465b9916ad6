/*
 * Commits a drive contents session by sending the contents' drive id, request id and write flag,
 * together with the metadata change set and upload listener, to the remote service's
 * commitContents call. The service's reply reaches this request through an OperationCallback that
 * wraps it.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.UploadListener;

final class CommitContentsOperation extends DriveStatusRequest {
	private DriveContentsImpl contents;
	private MetadataChangeSet changeSet;
	private UploadListener listener;

	CommitContentsOperation(DriveContentsImpl driveContentsImpl,
			GoogleApiClient googleApiClient,
			MetadataChangeSet metadataChangeSet, UploadListener uploadListener) {
		super(googleApiClient);
		this.contents = driveContentsImpl;
		this.changeSet = metadataChangeSet;
		this.listener = uploadListener;
	}

	@Override
	protected final void doExecute(Api.AnyClient originClient) throws RemoteException {
		// The client passed in must be a DriveServiceClient; any other type throws ClassCastException
		// here.
		DriveServiceClient origin = (DriveServiceClient) originClient;
		// The context is set on the change set's bundle before the request is built, so the bundle
		// placed in the request carries it.
		this.changeSet.getMetadataBundle().setContext(origin.getContext());
		// The drive id, request id and write flag all come from the same contents request.
		origin.getService()
				.commitContents(new FileMetadataRequest(
						this.contents.request.getDriveId(), this.changeSet
								.getMetadataBundle(), this.contents.request.getRequestId(),
								this.contents.request.isWriteAllowed(), this.listener),
								new OperationCallback(this));
	}
}
