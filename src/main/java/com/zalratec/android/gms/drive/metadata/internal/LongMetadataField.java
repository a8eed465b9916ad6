/*
 * Metadata field for Long values. It writes them with putLong and reads them with getLong from
 * either a Bundle or a DataHolder column, boxed with Long.valueOf.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

public class LongMetadataField extends AbstractMetadataField {
    public LongMetadataField(String fieldName, int maxContentSizeBytes) {
        super(fieldName, 4300000);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        // Casts to Long, so another type fails with ClassCastException; null is handled earlier by
        // the base zza.
        bundle.putLong(getName(), ((Long) value).longValue());
    }

    @Override
    protected final Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return Long.valueOf(dataHolder.getLong(getName(), row, column));
    }

    @Override
    protected final Object readValueFromBundle(Bundle bundle) {
        return Long.valueOf(bundle.getLong(getName()));
    }
}
