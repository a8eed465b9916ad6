/*
 * A filter that asks whether a collection-valued metadata field contains one element. The public
 * constructor stores the element as a one-element set in a MetadataBundle, and that bundle is the
 * only thing parcelled. The field is resolved from the bundle in every constructor, and accept
 * hands the visitor the field and the first element of the collection.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.metadata.CollectionMetadataField;
import com.zalratec.android.gms.drive.metadata.SearchableCollectionMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Collections;

public final class ContainsFilter<T> extends AbstractFilter {
    public static final ContainsFilterCreator CREATOR = new ContainsFilterCreator();
    private final CollectionMetadataField<T> elementField;
    private MetadataBundle metadataBundle;

    public ContainsFilter(SearchableCollectionMetadataField<T> field, T value) {
        this(MetadataBundle.create(field, Collections.singleton(value)));
    }

    ContainsFilter(MetadataBundle metadataBundle) {
        this.metadataBundle = metadataBundle;
        this.elementField = (CollectionMetadataField) MetadataFieldResolver.resolve(metadataBundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.metadataBundle, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final <F> F accept(FilterVisitor<F> visitor) {
        // With a bundle from the public constructor, the first element is the value that was
        // given; an empty collection would make next() throw NoSuchElementException.
        return visitor.visitElement(this.elementField, ((java.util.Collection<T>) this.metadataBundle.get(this.elementField)).iterator().next());
    }
}
