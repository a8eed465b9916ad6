package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.query.Query;

final class QueryOperation extends MetadataBufferPendingResult
{
	private Query query;
	QueryOperation(DriveApiImpl paramDriveApiImpl, GoogleApiClient paramGoogleApiClient, Query paramQuery)
	{
		super(paramGoogleApiClient);
		this.query = paramQuery;
	}

	/**
	 * apiClient must be a DriveServiceClient. The result comes back through a MetadataBufferCallback
	 * bound to this operation.
	 */
	@Override
	protected final void doExecute(Api.AnyClient apiClient)
			throws RemoteException
	{
		((DriveServiceClient)apiClient).getService().query(new QueryChildrenRequest(this.query), new MetadataBufferCallback(this));
	}
}
