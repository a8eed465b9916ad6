/*
 * A filter that compares one metadata field against a value using an Operator. The public
 * constructor packs the field and value into a MetadataBundle. Only the operator and the bundle
 * are parcelled, and the field is re-derived from the bundle in every construction path, including
 * ComparisonFilterCreator's. accept hands the operator, the field and the stored value to a
 * visitor.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class ComparisonFilter<T> extends AbstractFilter {
    public static final ComparisonFilterCreator CREATOR = new ComparisonFilterCreator();
    /**
     * Not written to the parcel; resolved from metadataBundle in the constructor.
     */
    private MetadataField<T> metadataField;
    private Operator scope;
    private MetadataBundle metadataBundle;

    public ComparisonFilter(Operator operator, SearchableMetadataField<T> field, T value) {
        this(operator, MetadataBundle.create(field, value));
    }

    ComparisonFilter(Operator scope, MetadataBundle metadataBundle) {
        this.scope = scope;
        this.metadataBundle = metadataBundle;
        this.metadataField = (MetadataField<T>) MetadataFieldResolver.resolve(metadataBundle);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.scope, flags, false);
        // Ids 1 and 2 must stay in step with ComparisonFilterCreator's cases.
        SafeParcelWriter.writeParcelable(parcel, 2, this.metadataBundle, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final <F> F accept(FilterVisitor<F> visitor) {
        return visitor.visitField(this.scope, this.metadataField, this.metadataBundle.get(this.metadataField));
    }
}
