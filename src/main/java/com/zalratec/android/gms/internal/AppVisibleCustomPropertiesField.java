/*
 * Declares a searchable custom-properties metadata field typed to AppVisibleCustomProperties,
 * whose constructor passes a fixed 5000000 to the superclass.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.AppVisibleCustomProperties;

public final class AppVisibleCustomPropertiesField extends CustomPropertiesField implements SearchableMetadataField<AppVisibleCustomProperties> {

    public AppVisibleCustomPropertiesField(int version) {
        super(5000000);
    }
}
