/*
 * Rebuilds a ParentDriveIdSet from a safe parcel whose field 2 holds a typed list of
 * ParcelableDriveId entries, each decoded by ParcelableDriveId.CREATOR.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class ParentDriveIdSetCreator
        implements Parcelable.Creator{

    @Override
    public final Object createFromParcel(Parcel parcel){
        int i=SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, so the set is then built from a null list rather than
        // an empty one.
        ArrayList arrayList=null;
        // Loops up to the end position from the object header, skipping any field id other than 2.
        while(parcel.dataPosition()<i){
            int j=parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch(0xffff & j){
                case 2:
                    arrayList=SafeParcelReader.createTypedList(parcel,j,ParcelableDriveId.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel,j);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel,i);
        return new ParentDriveIdSet(arrayList);

    }

    @Override
    public final Object[] newArray(int paramInt)
    {
        return new ParentDriveIdSet[paramInt];
    }
}
