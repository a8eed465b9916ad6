/*
 * Bundles a MetadataBundle, a boxed request id, a title, a DriveId and an int flags value in
 * public final fields. The protected constructor sets them once and they are never changed.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public class MetadataHolder
{
	public final MetadataBundle metadata;
	public final Integer requestId;
	public final String title;
	public final DriveId driveId;
	public final int flags;

	protected MetadataHolder(MetadataBundle paramMetadataBundle, Integer paramInteger, String paramString, DriveId paramDriveId, int paramInt)
	{
		this.metadata = paramMetadataBundle;
		this.requestId = paramInteger;
		this.title = paramString;
		this.driveId = paramDriveId;
		this.flags = paramInt;
	}
}
