/*
 * Decodes a TransferStateEvent from a safe-parcel by reading tagged fields until the header's end
 * offset. Id 2 gives the source name and id 3 the list, with each element built by
 * TransferProgressData.CREATOR.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.TransferProgressData;

import java.util.ArrayList;

public final class TransferStateEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Fields are matched by id, not by position, so they may arrive in any order. An id
            // missing from the parcel leaves its value null, and unknown ids are skipped.
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    list = SafeParcelReader.createTypedList(parcel, readInt, TransferProgressData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TransferStateEvent(str, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TransferStateEvent[size];
    }
}
