/*
 * Runs a Drive service call that sends the stored preferences inside a FetchThumbnailRequest. An
 * OperationCallback bound to this operation delivers the status result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class ContentsOperation extends DriveStatusRequest
{
	private FileUploadPreferencesImpl preferences;

	ContentsOperation(DriveApiImpl paramDriveApiImpl, GoogleApiClient paramGoogleApiClient, FileUploadPreferencesImpl preferences)
	{
		super(paramGoogleApiClient);
		this.preferences = preferences;
	}

	/**
	 * apiClient must be a DriveServiceClient; otherwise the cast throws ClassCastException before
	 * any service call is made.
	 */
	@Override
	protected final void doExecute(Api.AnyClient apiClient)
			throws RemoteException
	{
		((DriveServiceClient)apiClient).getService().fetchThumbnail(new FetchThumbnailRequest(this.preferences), new OperationCallback(this));
	}
}
