/*
 * A value object pairing a source string with a boxed integer type. It is written as safe-parcel
 * fields 2 and 3 and read back by ContactSourceInfoCreator. Equality and hashing use the two
 * getters, so it matches any ContactSourceInfo holding equal values.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;

public final class ContactSourceInfoEntity extends AbstractSafeParcelable implements ContactSourceInfo {
    public static final Parcelable.Creator<ContactSourceInfoEntity> CREATOR = new ContactSourceInfoCreator();
    private final String source;
    private final Integer sourceType;

    public ContactSourceInfoEntity(String str, Integer num) {
        this.source = str;
        this.sourceType = num;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and non-ContactSourceInfo arguments return false here, before the identity check.
        if (!(obj instanceof ContactSourceInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ContactSourceInfo contactSourceInfo = (ContactSourceInfo) obj;
        return Objects.equal(getSource(), contactSourceInfo.getSource()) && Objects.equal(getSourceType(), contactSourceInfo.getSourceType());
    }

    @Override
    public final ContactSourceInfo freeze() {
        return this;
    }

    @Override
    public final String getSource() {
        return this.source;
    }

    @Override
    public final int hashCode() {
        // Built from the same two values that equals compares, which keeps the hashes of equal
        // objects equal.
        return Arrays.hashCode(new Object[]{getSource(), getSourceType()});
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.source, false);
        SafeParcelWriter.writeIntegerObject(parcel, 3, this.sourceType, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Integer getSourceType() {
        return this.sourceType;
    }
}
