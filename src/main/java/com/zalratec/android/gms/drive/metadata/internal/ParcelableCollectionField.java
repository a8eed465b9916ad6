/*
 * Stores and reads a metadata field whose value is a collection of Parcelable items, kept in a
 * Bundle as a parcelable array list under the field's name.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.CollectionMetadataField;

import java.util.ArrayList;
import java.util.Collection;

public class ParcelableCollectionField<T extends Parcelable>
        extends CollectionMetadataField {

    public ParcelableCollectionField(String name, Collection dependsOn, Collection excludedBy, int supportedVersion) {
        super(name, dependsOn, excludedBy, supportedVersion);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, Object value) {
        Collection collection = (Collection) value;
        // The Bundle accepts only an ArrayList, so any other collection is copied into a new one,
        // while an ArrayList is passed through as it is.
        bundle.putParcelableArrayList(getName(),
                collection instanceof ArrayList ? (ArrayList) collection : new ArrayList<>(collection));
    }

    @Override
    protected Object readValueFromBundle(Bundle bundle) {
        return getParcelableList(bundle);
    }

    protected Collection<T> getParcelableList(Bundle bundle) {
        return bundle.getParcelableArrayList(getName());
    }
}
