/*
 * Declares the searchable string metadata field named "mimeType", built with a fixed 4100000
 * passed to StringMetadataField.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.StringMetadataField;

public final class MimeTypeField extends StringMetadataField implements SearchableMetadataField<String> {
    public MimeTypeField(int version) {
        super("mimeType", 4100000);
    }
}
