package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a EmailActionResponse. The header's low 16 bits give the field id, 2 to 4.
 */
public final class EmailActionResponseCreator implements Parcelable.Creator {

    public EmailActionResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        // Reads until the bound from SafeParcelReader.validateObjectHeader. Absent ids stay null, and other ids go to
        // SafeParcelReader.skipUnknownField.
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 2: // '\002'
                field2 = SafeParcelReader.createString(parcel, j);
                break;

            case 3: // '\003'
                field3 = SafeParcelReader.createString(parcel, j);
                break;

            case 4: // '\004'
                field4 = SafeParcelReader.createString(parcel, j);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // The same bound is handed to SafeParcelReader.ensureAtEnd once reading ends.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new EmailActionResponse(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailActionResponse[i];
    }
}
