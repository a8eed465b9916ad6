/*
 * A filter that tests whether a metadata field is present, with no value to compare. Only the
 * MetadataBundle is parcelled. The field is resolved from it in each constructor, and accept
 * passes just that field to visitHas.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class FieldPresentFilter extends AbstractFilter {
    public static final Parcelable.Creator<FieldPresentFilter> CREATOR = new FieldPresentFilterCreator();
    private final MetadataField<?> metadataField;
    private MetadataBundle metadataBundle;

    public FieldPresentFilter(SearchableMetadataField<?> field) {
        // The bundle carries only the field's identity; its value is null because a presence test
        // needs none.
        this(MetadataBundle.create(field, null));
    }

    FieldPresentFilter(MetadataBundle metadataBundle) {
        this.metadataBundle = metadataBundle;
        this.metadataField = MetadataFieldResolver.resolve(metadataBundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 must match the case in FieldPresentFilterCreator.
        SafeParcelWriter.writeParcelable(parcel, 1, this.metadataBundle, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final <T> T accept(FilterVisitor<T> visitor) {
        return visitor.visitHas(this.metadataField);
    }
}
