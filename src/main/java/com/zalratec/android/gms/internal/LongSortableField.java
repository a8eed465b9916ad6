/*
 * Declares a long-valued metadata field usable for sorting; construction forwards the name and a
 * fixed 4300000 to LongMetadataField.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.metadata.SortableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.LongMetadataField;

public final class LongSortableField extends LongMetadataField implements SortableMetadataField<Long> {
    public LongSortableField(String name, int version) {
        super(name, 4300000);
    }
}
