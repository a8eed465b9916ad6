/*
 * Keys a custom property by its name and visibility, both checked on construction. Equality,
 * hashing and parceling all use just these two values.
 */
package com.zalratec.android.gms.drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/** The key of a custom file property: its name and its visibility (0 public, 1 private to the app). */
public class CustomPropertyKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CustomPropertyKey> CREATOR = new CustomPropertyKeyCreator();
    private final String key;
    private final int visibility;

    public CustomPropertyKey(String key, int visibility) {
        Preconditions.checkNotNull(key, "key");
        // Any other value is rejected here, so every key holds a non-null name and a visibility of
        // 0 or 1.
        Preconditions.checkArgument(visibility == 0 || visibility == 1, "visibility must be either PUBLIC or PRIVATE");
        this.key = key;
        this.visibility = visibility;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain key.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        CustomPropertyKey other = (CustomPropertyKey) obj;
        return key.equals(other.key) && visibility == other.visibility;
    }

    @Override
    public int hashCode() {
        // Hashes the name with the visibility appended: key "a" with visibility 1 hashes the
        // string "a1". Equal keys always give equal strings, as equals requires.
        return (key + visibility).hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, key, false);
        // Visibility goes under field 3, after the name under field 2; the reader in
        // CustomPropertyKeyCreator must use the same ids.
        SafeParcelWriter.writeInt(parcel, 3, visibility);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
