package com.zalratec.android.gms.drive.metadata.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.SearchableMetadataField;
import com.zalratec.android.gms.drive.query.internal.MetadataFieldResolver;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

/**
 * Metadata values by field, kept in a Bundle under each field's name so they travel as parcel
 * field 2. The fields are found again by name through MetadataFieldResolver.
 */
public final class MetadataBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MetadataBundle> CREATOR = new MetadataBundleCreator();
    private final Bundle values;

    public MetadataBundle(Bundle values) {
        this.values = values == null ? new Bundle() : values;
        this.values.setClassLoader(getClass().getClassLoader());
    }

    public static MetadataBundle zzapd() {
        return new MetadataBundle(new Bundle());
    }

    /** A bundle holding one field; value may be null. */
    public static <T> MetadataBundle create(SearchableMetadataField<T> field, T value) {
        MetadataBundle bundle = zzapd();
        bundle.zzc((MetadataField<T>) field, value);
        return bundle;
    }

    public final <T> void zzc(MetadataField<T> field, T value) {
        Preconditions.checkNotNull(field, "field");
        MetadataFieldResolver.register(field);
        field.zza(value, values);
    }

    /** The field's value; null when the bundle holds none. */
    public final <T> T get(MetadataField<T> field) {
        return field.zzm(values);
    }

    /** A copy of this bundle. */
    public final MetadataBundle zzapf() {
        return new MetadataBundle(new Bundle(values));
    }

    /** The fields this bundle holds values of. */
    public final Set<MetadataField<?>> zzapg() {
        Set<MetadataField<?>> fields = new HashSet<>();
        for (String name : values.keySet()) {
            fields.add(MetadataFieldResolver.forName(name));
        }
        return fields;
    }

    /** Parcelable values are read with the class loader of the given context. */
    public final void setContext(Context context) {
        values.setClassLoader(context.getClassLoader());
    }

    @Override
    public final String toString() {
        return "MetadataBundle [values=" + values + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, values, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
