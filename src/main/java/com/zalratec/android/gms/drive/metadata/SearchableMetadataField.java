package com.zalratec.android.gms.drive.metadata;

/** A metadata field a query filter can compare; implemented by MetadataField classes. */
public interface SearchableMetadataField<T> {

    String getName();
}
