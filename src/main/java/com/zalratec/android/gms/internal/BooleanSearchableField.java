/*
 * Declares a searchable boolean metadata field, built by forwarding the caller's name and a fixed
 * 4100000 to BooleanMetadataField.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.BooleanMetadataField;

public final class BooleanSearchableField extends BooleanMetadataField implements SearchableMetadataField<Boolean> {
    public BooleanSearchableField(String name, int version) {
        super(name, 4100000);
    }
}
