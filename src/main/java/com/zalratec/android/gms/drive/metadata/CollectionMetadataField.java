/*
 * Abstract base for collection-valued fields. Its holder reads go through readCollection, which
 * throws UnsupportedOperationException unless a subclass overrides it, and the bundle conversions
 * stay abstract.
 */
package com.zalratec.android.gms.drive.metadata;

import com.zalratec.android.gms.common.data.DataHolder;

import java.util.Collection;

public abstract class CollectionMetadataField<T> extends AbstractMetadataField {
    protected CollectionMetadataField(String fieldName, Collection collection, Collection collection2, int maxContentSizeBytes) {
        // The last argument becomes the stored minimum version.
        super(fieldName, collection, collection2, maxContentSizeBytes);
    }

    @Override
    protected Object readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return readCollection(dataHolder, row, column);
    }

    protected Collection<T> readCollection(DataHolder dataHolder, int row, int column) {
        throw new UnsupportedOperationException("Cannot read collections from a dataHolder.");
    }
}
