package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds the composite filter from a parcel as a CompoundFilter holding an operator and a list of
 * FilterHolder entries.
 */
public final class CompositeFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<FilterHolder> list = null;
        Operator operator = null;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the field header pick the field. Id 1 is the operator and id
            // 2 is the holder list, matching the ids the writer uses.
            switch (65535 & readInt) {
                case 1:
                    operator = SafeParcelReader.createParcelable(parcel, readInt, Operator.CREATOR);
                    break;
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, readInt, FilterHolder.CREATOR);
                    break;
                default:
                    // Ids other than 1 and 2 go to SafeParcelReader.skipUnknownField, and reading carries on. If a field
                    // is absent, its value stays null when passed to zzr. If an id repeats, the
                    // last value read wins.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new CompoundFilter(operator, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CompoundFilter[i];
    }
}
