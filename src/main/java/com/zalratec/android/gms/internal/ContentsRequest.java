/*
 * Safe-parcel request holding optional contents, a Boolean and an int flags value, written as
 * fields 2, 3 and 4; ContentsRequestCreator reads the same ids back into the package-private
 * constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.ParcelableContents;

public final class ContentsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContentsRequest> CREATOR = new ContentsRequestCreator();
    private ParcelableContents contents;
    private int flags;
    private Boolean resolved;

    /**
     * Builds a request with no contents and resolved set to false, keeping only i as flags.
     */
    public ContentsRequest(int i, boolean z) {
        this(null, Boolean.valueOf(false), i);
    }

    ContentsRequest(ParcelableContents parcelableContents, Boolean bool, int i) {
        this.contents = parcelableContents;
        this.resolved = bool;
        this.flags = i;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids here must stay in step with the switch cases in ContentsRequestCreator.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.contents, i, false);
        SafeParcelWriter.writeBooleanObject(parcel, 3, this.resolved, false);
        SafeParcelWriter.writeInt(parcel, 4, this.flags);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
