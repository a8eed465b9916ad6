/*
 * Reads and writes a string-valued metadata field, taking it from a DataHolder at the given
 * position and putting it into or reading it from a Bundle under the field name.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

public class StringMetadataField
        extends AbstractMetadataField {

    public StringMetadataField(String fieldName, int depth) {
        super(fieldName, depth);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        String s = (String) value;
        bundle.putString(getName(), s);
    }

    @Override
    protected final Object readValueFromHolder(DataHolder dataHolder, int value, int depth) {
        return dataHolder.getString(getName(), value, depth);
    }

    @Override
    protected final Object readValueFromBundle(Bundle bundle) {
        // Yields null when the key is missing from the bundle.
        return bundle.getString(getName());
    }
}
