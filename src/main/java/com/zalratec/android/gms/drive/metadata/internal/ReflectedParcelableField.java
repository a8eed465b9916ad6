/*
 * Maps a single ReflectedParcelable metadata value to and from a Bundle, keyed by the field name,
 * and passes the dependency list, exclusion list and supported version to the base field.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.internal.ReflectedParcelable;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

import java.util.Collection;

public abstract class ReflectedParcelableField<T extends ReflectedParcelable>
        extends AbstractMetadataField {


    public ReflectedParcelableField(String name, Collection dependsOn, Collection excludedBy, int supportedVersion){
        super(name,dependsOn, excludedBy,supportedVersion);
    }
    @Override
    protected final void putValueInBundle(Bundle bundle,Object value){
        T t=(T)value;
        bundle.putParcelable(getName(),t);
    }
    @Override
    protected final Object readValueFromBundle(Bundle bundle){
        // Returns null when the bundle has no entry under the field name.
        return (T)bundle.getParcelable(getName());
    }
}
