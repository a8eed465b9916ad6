/*
 * Declares a parcelable thumbnail metadata field that can be written but not read back; the
 * constructor forwards the name and both column collections with a fixed 4400000.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.internal.ReflectedParcelableField;

import java.util.Collection;

final class ThumbnailMetadataField extends ReflectedParcelableField {
    ThumbnailMetadataField(String name, Collection columns, Collection extraColumns, int version) {
        super(name, columns, extraColumns, 4400000);
    }

    @Override
    protected final Object readValueFromHolder(DataHolder holder, int rowIndex, int windowIndex) {
        throw new IllegalStateException("Thumbnail field is write only");
    }
}
