/*
 * Exposes a MetadataBundle through the Metadata type. Field lookups delegate to the bundle's get,
 * and freeze wraps the result of zzapf in a new MetadataImpl. The data counts as valid only while
 * the bundle reference is non-null.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.Metadata;
import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class MetadataImpl extends Metadata
{
	private final MetadataBundle metadataBundle;

	public MetadataImpl(MetadataBundle paramMetadataBundle)
	{
		this.metadataBundle = paramMetadataBundle;
	}

	public final Object freeze()
	{
		return new MetadataImpl(metadataBundle.zzapf());
	}

	public final boolean isDataValid()
	{
		return metadataBundle != null;
	}

	public final String toString()
	{
		String str = String.valueOf(this.metadataBundle);
		// 17 is the combined length of the fixed text "Metadata [mImpl=" and "]", used as the
		// builder's initial capacity.
		StringBuilder localStringBuilder = new StringBuilder(17 + String.valueOf(str).length());
		localStringBuilder.append("Metadata [mImpl=");
		localStringBuilder.append(str);
		localStringBuilder.append("]");
		return localStringBuilder.toString();
	}

	public final <T> T zza(MetadataField<T> paramMetadataField)
	{
		return metadataBundle.get(paramMetadataField);
	}
}
