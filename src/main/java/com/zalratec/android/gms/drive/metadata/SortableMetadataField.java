package com.zalratec.android.gms.drive.metadata;

/** A metadata field query results can be sorted by; implemented by MetadataField classes. */
public interface SortableMetadataField<T> {

    String getName();
}
