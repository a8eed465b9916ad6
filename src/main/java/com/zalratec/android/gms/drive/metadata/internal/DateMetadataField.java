/*
 * Metadata field for Date values that keeps them as milliseconds. A Bundle holds Date.getTime() as
 * a long and a DataHolder column is read as a long, so both paths rebuild a Date from that number;
 * for example, 1000 becomes new Date(1000).
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.ComparableMetadataField;

import java.util.Date;

public class DateMetadataField extends ComparableMetadataField {
    public DateMetadataField(String fieldName, int rowIndex) {
        super(fieldName, rowIndex);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        bundle.putLong(getName(), ((Date) value).getTime());
    }

    @Override
    protected final Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return new Date(dataHolder.getLong(getName(), row, column));
    }

    @Override
    protected final Object readValueFromBundle(Bundle bundle) {
        return new Date(bundle.getLong(getName()));
    }
}
