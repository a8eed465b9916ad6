/*
 * Describes the custom properties metadata field, passing its name, two empty collections and the
 * given version to the base field type.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.zalratec.android.gms.drive.metadata.internal.ReflectedParcelableField;

import java.util.Collections;

/** The custom properties field; its values travel in bundles only. */
public class CustomPropertiesField extends ReflectedParcelableField<AppVisibleCustomProperties> {

    public CustomPropertiesField(int version) {
        super("customProperties", Collections.emptyList(), Collections.emptyList(), version);
    }

    @Override
    protected Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        // Every read of this field from a DataHolder row throws, so its values can only be
        // obtained from bundles.
        throw new UnsupportedOperationException("Cannot read custom properties from a dataHolder.");
    }
}
