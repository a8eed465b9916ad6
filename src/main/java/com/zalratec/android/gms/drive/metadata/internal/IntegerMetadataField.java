/*
 * Metadata field for Integer values. It stores them with putInt and reads them back with getInt
 * from a Bundle or getInteger from a DataHolder, each boxed with Integer.valueOf.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

public final class IntegerMetadataField extends AbstractMetadataField {
    public IntegerMetadataField(String fieldName, int maxContentSizeBytes) {
        super(fieldName, 4300000);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        // Casts to Integer, so a value of another type fails with ClassCastException; null never
        // arrives because the base zza handles it first.
        bundle.putInt(getName(), ((Integer) value).intValue());
    }

    @Override
    protected final Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return Integer.valueOf(dataHolder.getInteger(getName(), row, column));
    }

    @Override
    protected final Object readValueFromBundle(Bundle bundle) {
        return Integer.valueOf(bundle.getInt(getName()));
    }
}
