/*
 * Holds a Drive resource id, sequence number and type, and writes them as a safe parcel whose
 * fields ParcelableDriveIdCreator reads back.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class ParcelableDriveId
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableDriveId> CREATOR =new ParcelableDriveIdCreator();
    final String resourceId;
    final long sequenceNumber;
    final int type;
    public ParcelableDriveId(String resourceId,long sequenceNumber,int type){
        this.resourceId=resourceId;
        this.sequenceNumber=sequenceNumber;
        this.type=type;

    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        // The start position from beginObjectHeader is needed to close the object; field ids 2, 3
        // and 4 must match the ids ParcelableDriveIdCreator switches on.
        int i= SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel,2,resourceId,false);
        SafeParcelWriter.writeLong(parcel,3,sequenceNumber);
        SafeParcelWriter.writeInt(parcel,4,type);
        SafeParcelWriter.finishObjectHeader(parcel,i);

    }
}
