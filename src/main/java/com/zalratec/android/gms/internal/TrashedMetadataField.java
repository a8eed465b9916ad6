/*
 * Reads a boolean metadata value from a DataHolder by mapping a stored integer to true or false;
 * readValueFromHolder simply delegates to readBoolean.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.internal.BooleanMetadataField;

import java.util.Collection;

final class TrashedMetadataField extends BooleanMetadataField {
    TrashedMetadataField(String name, Collection columns, Collection extraColumns, int version) {
        super(name, columns, extraColumns, version);
    }

    @Override
    protected final Object readValueFromHolder(DataHolder holder, int rowIndex, int windowIndex) {
        return this.readBoolean(holder, rowIndex, windowIndex);
    }

    @Override
    protected final Boolean readBoolean(DataHolder holder, int rowIndex, int windowIndex) {
        // Reads the fixed column "trashed" rather than getName(); only the value 2 yields true, so
        // 0, 1 or any other integer gives false.
        if (holder.getInteger("trashed", rowIndex, windowIndex) == 2) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
}
