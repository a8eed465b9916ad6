/*
 * Carries the ParcelableDriveId parents across a parcel as a typed list under field id 2, read
 * back by ParentDriveIdSetCreator.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.ReflectedParcelable;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/** The parents of a resource; parcel field 2. */
public final class ParentDriveIdSet extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<ParentDriveIdSet> CREATOR = new ParentDriveIdSetCreator();
    /**
     * Package-private, so classes in this package read the list directly; it is the list the
     * constructor was given, not a copy.
     */
    final List<ParcelableDriveId> parents;

    ParentDriveIdSet(List<ParcelableDriveId> parents) {
        this.parents = parents;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, parents, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
