/*
 * Pairs a CustomPropertyKey with a String value as a safe-parcelable; the key is required and the
 * value may be null. writeToParcel stores the key as field 2 and the value as field 3, the ids
 * CustomPropertyCreator reads back.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.metadata.CustomPropertyKey;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;

public final class CustomProperty extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CustomProperty> CREATOR = new CustomPropertyCreator();
    final CustomPropertyKey key;
    final String mValue;

    public CustomProperty(CustomPropertyKey key, String mValue) {
        // Rejects a null key before assignment, so every constructed instance has a key. A parcel
        // lacking field 2 therefore fails here during decoding.
        Preconditions.checkNotNull(key, "key");
        this.key = key;
        this.mValue = mValue;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Equality needs the same class and an equal key and value. hashCode hashes the same pair,
        // so equal properties hash alike.
        if (this == obj) {
            z = true;
        } else if (obj != null && obj.getClass() == getClass()) {
            CustomProperty customProperty = (CustomProperty) obj;
            if (Objects.equal(this.key, customProperty.key)) {
                if (Objects.equal(this.mValue, customProperty.mValue)) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, this.mValue});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, this.key, flags, false);
        SafeParcelWriter.writeString(dest, 3, this.mValue, false);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
