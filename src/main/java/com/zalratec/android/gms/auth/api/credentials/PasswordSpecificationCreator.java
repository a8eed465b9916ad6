/*
 * Rebuilds a PasswordSpecification from a tagged-field parcel. Ids 1 to 5 hold a string, a string
 * list, an integer list and two ints. Other ids are skipped. Lists absent from the parcel reach
 * the constructor as null, and absent ints as 0.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class PasswordSpecificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        ArrayList<Integer> arrayList = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> arrayList2 = null;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    arrayList2 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createIntegerList(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order 1 to 5, so id 4 (i2) is fourth and id 5 (i) is fifth. The two
        // ints share a type, so swapping them would still compile.
        return new PasswordSpecification(str, arrayList2, arrayList, i2, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PasswordSpecification[i];
    }
}
