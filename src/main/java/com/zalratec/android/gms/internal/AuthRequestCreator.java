/*
 * Rebuilds an AuthRequest from a parcel. It reads the object header to get the end position, then
 * loops over tagged fields until that position and stores each one by its id. Finally it passes
 * all five values to the AuthRequest constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader for AuthRequest: three strings and two boxed Longs at ids 2 to 6.
 */
public final class AuthRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts as null, so any id that is absent from the parcel reaches the
        // constructor as null. The Longs stay boxed, so a missing number arrives as null rather
        // than 0.
        Long secondNumber = null;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        Long firstNumber = null;
        String thirdText = null;
        String secondText = null;
        String firstText = null;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The mask keeps the low 16 bits as the id. For example, a header int of 65540 (65536
            // + 4) still selects case 4.
            switch (65535 & readInt) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    firstNumber = SafeParcelReader.readLongObject(parcel, readInt);
                    break;
                case 5:
                    thirdText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    secondNumber = SafeParcelReader.readLongObject(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        // The argument order differs from the id order: thirdText (id 5) comes after firstNumber
        // (id 4), giving text, text, Long, text, Long.
        return new AuthRequest(firstText, secondText, firstNumber, thirdText, secondNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type is AuthRequest, matching what createFromParcel returns.
        return new AuthRequest[size];
    }
}
