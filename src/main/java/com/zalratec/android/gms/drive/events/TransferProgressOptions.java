/*
 * Holds a single int type as a safe-parcelable value. Equality, hash and text form all depend on
 * that int alone, and writeToParcel stores it as field 2, the id TransferProgressOptionsCreator
 * reads back.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;
import java.util.Locale;

public final class TransferProgressOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TransferProgressOptions> CREATOR = new TransferProgressOptionsCreator();
    private int type;

    public TransferProgressOptions(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj == null || obj.getClass() != getClass()) ? false : obj == this ? true : Objects.equal(Integer.valueOf(this.type), Integer.valueOf(((TransferProgressOptions) obj).type));
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one Integer gives 31 + type, so type 3 hashes to 34, which agrees
        // with equals comparing only type.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.type)});
    }

    @Override
    public final String toString() {
        // Locale.US keeps the %d output the same whatever the device locale is.
        return String.format(Locale.US, "TransferProgressOptions[type=%d]", new Object[]{Integer.valueOf(this.type)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.type);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
