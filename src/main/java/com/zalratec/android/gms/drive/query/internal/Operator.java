/*
 * Comparison and logical operators identified only by a text tag, with the shared instances kept
 * as constants. equals and hashCode use the tag alone, so an Operator rebuilt from a parcel by
 * OperatorCreator equals the constant with the same tag. writeToParcel stores the tag as field 1.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class Operator extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Operator> CREATOR = new OperatorCreator();
    public static final Operator EQUAL = new Operator("=");
    public static final Operator LESS = new Operator("<");
    public static final Operator LESS_EQUAL = new Operator("<=");
    public static final Operator GREATER = new Operator(">");
    public static final Operator GREATER_EQUAL = new Operator(">=");
    public static final Operator AND = new Operator("and");
    public static final Operator OR = new Operator("or");
    private static Operator NOT = new Operator("not");
    public static final Operator CONTAINS = new Operator("contains");
    private String mTag;

    Operator(String str) {
        this.mTag = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Operator operator = (Operator) obj;
        // A null tag equals only another null tag, and a non-null tag is compared with
        // String.equals, so tag case matters.
        if (this.mTag == null) {
            if (operator.mTag != null) {
                return false;
            }
        } else if (!this.mTag.equals(operator.mTag)) {
            return false;
        }
        return true;
    }

    public final String getTag() {
        return this.mTag;
    }

    @Override
    public final int hashCode() {
        // Both sides of equals use only the tag, so equal operators hash alike. For example, "="
        // has String hash 61 and gives 92, while a null tag gives 31.
        int hashCode = this.mTag == null ? 0 : this.mTag.hashCode();
        return hashCode + 31;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.mTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
