/*
 * Metadata field for Boolean values. It stores them in a Bundle with putBoolean under the field
 * name and reads them from a DataHolder through the readBoolean hook, which subclasses may
 * override to change how the column is read.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

import java.util.Collection;

public class BooleanMetadataField extends AbstractMetadataField {
    public BooleanMetadataField(String fieldName, int rowIndex) {
        // The second argument becomes the stored minimum version.
        super(fieldName, rowIndex);
    }

    public BooleanMetadataField(String fieldName, Collection collection, Collection collection2, int minimumVersion) {
        super(fieldName, collection, collection2, minimumVersion);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        // The value must be a Boolean; null never reaches this method because the base zza stores
        // null itself.
        bundle.putBoolean(getName(), ((Boolean) value).booleanValue());
    }

    @Override
    protected Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return readBoolean(dataHolder, row, column);
    }

    protected Boolean readBoolean(DataHolder dataHolder, int row, int column) {
        return Boolean.valueOf(dataHolder.getBoolean(getName(), row, column));
    }

    @Override
    protected final Object readValueFromBundle(Bundle bundle) {
        return Boolean.valueOf(bundle.getBoolean(getName()));
    }
}
