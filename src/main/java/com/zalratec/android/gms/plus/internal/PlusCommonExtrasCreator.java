/*
 * Rebuilds PlusCommonExtras from a safe-parcel. It reads tagged fields until the object's end
 * position, then builds the extras from whatever fields were found.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Creator for Plus common extras
 */
public final class PlusCommonExtrasCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        String activityId = null;
        int fieldTo = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        String accountName = null;
        while (in.dataPosition() < fieldTo) {
            int header = in.readInt();
            // The low 16 bits of each header hold the field id. Fields 1 and 2 are strings, and
            // 1000 holds the version.
            switch (0xffff & header) {
                case 1:
                    accountName = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    activityId = SafeParcelReader.createString(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                // Unknown ids are skipped, so data with extra fields still parses; missing fields
                // keep their null or zero defaults.
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, fieldTo);
        return new PlusCommonExtras(versionCode, accountName, activityId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlusCommonExtras[size];
    }
}
