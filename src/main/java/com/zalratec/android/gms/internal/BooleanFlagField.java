package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.BooleanMetadataField;

public final class BooleanFlagField extends BooleanMetadataField implements SearchableMetadataField<Boolean> {
    public BooleanFlagField(String name, int version) {
        super(name, 4100000);
    }

    /**
     * Reads this field's value from a {@link DataHolder}.
     *
     * @param holder      The data holder to read from.
     * @param rowIndex    The row in the data holder to read.
     * @param windowIndex The window of the data holder containing that row.
     * @return The value of this field.
     */
    @Override
    protected final Object readValueFromHolder(DataHolder holder, int rowIndex, int windowIndex) {
        return readBoolean(holder, rowIndex, windowIndex);
    }

    @Override
    protected final Boolean readBoolean(DataHolder holder, int rowIndex, int windowIndex) {
        // Reads the column named by getName(), so the field name must match a DataHolder column.
        long value = holder.getInteger(getName(), rowIndex, windowIndex);
        // Any nonzero value is true, so 1 and 2 both give true and only 0 gives false.
        return Boolean.valueOf((value != 0L));
    }
}
