package com.zalratec.android.gms.drive.metadata;

import java.util.Collection;

/** A collection field a query can search for one element of. */
public interface SearchableCollectionMetadataField<T> extends SearchableMetadataField<Collection<T>> {
}
