/*
 * Base for typed metadata fields that move a value between a DataHolder row, an Android Bundle and
 * a MetadataBundle. Subclasses supply only readValueFromHolder, readValueFromBundle and
 * putValueInBundle, and the final zza and zzm methods wrap these with argument checks and null
 * handling. A holder value is read only when every required column exists and is non-null. A
 * bundle value is read only when the field name maps to a non-null entry.
 */
package com.zalratec.android.gms.drive.metadata;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractMetadataField<T> implements MetadataField<T> {
    private final String fieldName;
    private final Set<String> optionalFields;
    private final Set<String> requiredFields;
    private final int minimumVersion;

    protected AbstractMetadataField(String fieldName, int minimumVersion) {
        this.fieldName = Preconditions.checkNotNull(fieldName, "fieldName");
        // The single-name constructor requires just the field's own column and no optional ones.
        this.requiredFields = Collections.singleton(this.fieldName);
        this.optionalFields = Collections.emptySet();
        this.minimumVersion = minimumVersion;
    }

    protected AbstractMetadataField(String fieldName, Collection<String> required, Collection<String> collection, int minimumVersion) {
        this.fieldName = Preconditions.checkNotNull(fieldName, "fieldName");
        // Copies the given collections into new sets, so later changes to the caller's collections
        // do not reach this field; duplicate names collapse into one.
        this.requiredFields = Collections.unmodifiableSet(new HashSet(required));
        this.optionalFields = Collections.unmodifiableSet(new HashSet(collection));
        this.minimumVersion = minimumVersion;
    }

    @Override
    public final String getName() {
        return this.fieldName;
    }

    protected abstract void putValueInBundle(Bundle bundle, T t);

    @Override
    public String toString() {
        return this.fieldName;
    }

    public final Collection<String> getRequiredFields() {
        return this.requiredFields;
    }

    protected boolean hasAllFields(DataHolder dataHolder, int row, int column) {
        for (String str : this.requiredFields) {
            // One missing column or one null cell makes the whole field unreadable for that row,
            // so zza then returns null or leaves the MetadataBundle untouched.
            if (!dataHolder.hasColumn(str) || dataHolder.hasNull(str, row, column)) {
                return false;
            }
        }
        return true;
    }

    protected abstract T readValueFromBundle(Bundle bundle);

    protected abstract T readValueFromHolder(DataHolder dataHolder, int row, int column);

    @Override
    public final T zza(DataHolder dataHolder, int row, int column) {
        return hasAllFields(dataHolder, row, column) ? readValueFromHolder(dataHolder, row, column) : null;
    }

    @Override
    public final void zza(DataHolder dataHolder, MetadataBundle dest, int number, int column) {
        Preconditions.checkNotNull(dataHolder, "dataHolder");
        Preconditions.checkNotNull(dest, "bundle");
        if (hasAllFields(dataHolder, number, column)) {
            dest.zzc(this, readValueFromHolder(dataHolder, number, column));
        }
    }

    @Override
    public final void zza(T value, Bundle bundle) {
        Preconditions.checkNotNull(bundle, "bundle");
        if (value == null) {
            // A null value is stored as a null String under the field name. The key then exists,
            // but zzm sees a null entry and returns null.
            bundle.putString(this.fieldName, null);
        } else {
            putValueInBundle(bundle, value);
        }
    }

    @Override
    public final T zzm(Bundle bundle) {
        Preconditions.checkNotNull(bundle, "bundle");
        return bundle.get(this.fieldName) != null ? readValueFromBundle(bundle) : null;
    }
}
