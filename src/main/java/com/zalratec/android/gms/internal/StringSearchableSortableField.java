/*
 * Declares a string metadata field that implements both the searchable and the sortable field
 * interfaces; the constructor forwards the name and a fixed 4100000 to StringMetadataField.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.SortableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.StringMetadataField;

public final class StringSearchableSortableField extends StringMetadataField implements SearchableMetadataField<String>, SortableMetadataField<String> {
    public StringSearchableSortableField(String name, int version) {
        super(name, 4100000);
    }
}
