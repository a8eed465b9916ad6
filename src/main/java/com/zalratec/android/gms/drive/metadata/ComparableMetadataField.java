/*
 * Base for metadata fields with Comparable values; its second argument becomes the stored minimum
 * version.
 */
package com.zalratec.android.gms.drive.metadata;

public abstract class ComparableMetadataField<T extends Comparable<T>> extends AbstractMetadataField<T> {
    protected ComparableMetadataField(String fieldName, int maxContentSizeBytes) {
        super(fieldName, maxContentSizeBytes);
    }
}
