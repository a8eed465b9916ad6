/*
 * Collects a MetadataChangeSet, an optional DriveId, an activity title and a request id, then asks
 * the connected Drive service for an IntentSender built from an OpenFileRequest. Setters reject
 * null and store the value. build checks the connection, applies defaults, sets the client's
 * context on the change set's bundle, and sends the request with contents id 0. A RemoteException
 * from the service is rethrown as a RuntimeException.
 */
package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.Drive;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.MetadataChangeSet;

@Deprecated
public final class OpenFileIntentBuilder
{
	private String activityTitle;
	private DriveId driveId;
	private MetadataChangeSet metadataChangeSet;
	private Integer requestId;
	private final int defaultFlags;

	public OpenFileIntentBuilder(int paramInt)
	{
		this.defaultFlags = 0;
	}

	public final IntentSender build(GoogleApiClient paramGoogleApiClient)
	{
		// Order matters: the connection check comes first, and applyDefaults must run before
		// requestId is unboxed below.
		Preconditions.checkState(paramGoogleApiClient.isConnected(), "Client must be connected");
		applyDefaults();
		AbstractGmsClient driveClient = paramGoogleApiClient.zza(Drive.CLIENT_KEY);
		this.metadataChangeSet.getMetadataBundle().setContext(driveClient.getContext());
		try
		{
			IntentSender localIntentSender = ((DriveService)driveClient.getService()).createIntentSender(new OpenFileRequest(this.metadataChangeSet.getMetadataBundle(), this.requestId.intValue(), this.activityTitle, this.driveId, Integer.valueOf(0)));
			return localIntentSender;
		}
		catch (RemoteException localRemoteException)
		{
			throw new RuntimeException("Unable to connect Drive Play Service", localRemoteException);
		}
	}

	/**
	 * Unboxes requestId, so it throws NullPointerException if neither setRequestId nor
	 * applyDefaults has run.
	 */
	public final int getRequestId()
	{
		return this.requestId.intValue();
	}

	public final void setActivityTitle(String paramString)
	{
		this.activityTitle = Preconditions.checkNotNull(paramString);
	}

	public final void setDriveId(DriveId paramDriveId)
	{
		this.driveId = Preconditions.checkNotNull(paramDriveId);
	}

	public final void setMetadataChangeSet(MetadataChangeSet paramMetadataChangeSet)
	{
		this.metadataChangeSet = Preconditions.checkNotNull(paramMetadataChangeSet);
	}

	public final MetadataChangeSet getMetadataChangeSet()
	{
		return metadataChangeSet;
	}

	public final DriveId getDriveId()
	{
		return driveId;
	}

	public final String getActivityTitle()
	{
		return activityTitle;
	}

	/**
	 * A missing change set fails the check. A missing request id becomes 0, and one already set is
	 * kept.
	 */
	public final void applyDefaults()
	{
		Preconditions.checkNotNull(this.metadataChangeSet, "Must provide initial metadata via setInitialMetadata.");
		if (this.requestId == null)
			this.requestId = Integer.valueOf(0);
	}

	public final void setRequestId(int requestId)
	{
		this.requestId = requestId;
	}
}
