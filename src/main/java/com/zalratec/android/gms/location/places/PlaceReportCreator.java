/*
 * Rebuilds a PlaceReport from a safe-parcel stream. The object header gives the end position, and
 * then each field header is read in turn. Its low 16 bits pick the field, and the value lands in a
 * local that starts as 0 or null. Fields 1 to 4 map in order onto the PlaceReport constructor's
 * arguments. Any other number is skipped, and absent fields keep their defaults.
 */
package com.zalratec.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class PlaceReportCreator implements Parcelable.Creator<PlaceReport> {
    @Override
    public final PlaceReport createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlaceReport(i, str, str2, str3);
    }

    @Override
    public final PlaceReport[] newArray(int i) {
        // Called by the Parcelable framework to size arrays; every slot starts null.
        return new PlaceReport[i];
    }
}
