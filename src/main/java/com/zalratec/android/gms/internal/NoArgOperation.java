/*
 * Issues a transfer-preferences request to the Drive service, with no argument besides a
 * TransferPreferencesCallback bound to this operation, which carries the result back.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class NoArgOperation extends TransferPreferencesRequest
{
	NoArgOperation(DriveApiImpl paramDriveApiImpl, GoogleApiClient paramGoogleApiClient)
	{
		super(paramGoogleApiClient);
	}

	/**
	 * The cast requires apiClient to be a DriveServiceClient.
	 */
	@Override
	protected final void doExecute(Api.AnyClient apiClient)
			throws RemoteException
	{
		((DriveServiceClient)apiClient).getService().requestTransferPreferences(new TransferPreferencesCallback(this));
	}
}
