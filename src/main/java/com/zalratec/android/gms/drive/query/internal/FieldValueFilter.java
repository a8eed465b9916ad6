/*
 * A filter that matches a metadata field against a single value, with no operator. The field and
 * the value live in a MetadataBundle, which is the only thing parcelled. The field is re-resolved
 * from the bundle in every constructor, and accept looks the value back up in the bundle before
 * passing both to visitFieldValue.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class FieldValueFilter<T> extends AbstractFilter {
    public static final FieldValueFilterCreator CREATOR = new FieldValueFilterCreator();
    private MetadataField<T> metadataField;
    private MetadataBundle metadataBundle;

    public FieldValueFilter(SearchableMetadataField<T> field, T t) {
        // The value is stored as given, unlike ContainsFilter, which wraps its value in a set.
        this(MetadataBundle.create(field, t));
    }

    FieldValueFilter(MetadataBundle metadataBundle) {
        this.metadataBundle = metadataBundle;
        this.metadataField = (MetadataField<T>) MetadataFieldResolver.resolve(metadataBundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 must match the case in FieldValueFilterCreator.
        SafeParcelWriter.writeParcelable(parcel, 1, this.metadataBundle, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final <F> F accept(FilterVisitor<F> visitor) {
        return visitor.visitFieldValue(this.metadataField, this.metadataBundle.get(this.metadataField));
    }
}
