/*
 * Builds AppVisibleCustomProperties from a safe-parcel whose field 2 is a typed list of
 * CustomProperty. Each element is decoded by CustomProperty.CREATOR, which is a
 * CustomPropertyCreator.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class AppVisibleCustomPropertiesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Remains null when field 2 is absent, and that null goes to the constructor. Other ids
        // are skipped, and ensureAtEnd checks the end offset.
        ArrayList list = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, readInt, CustomProperty.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppVisibleCustomProperties(list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppVisibleCustomProperties[size];
    }
}
