package com.zalratec.android.gms.drive;

import android.os.Parcel;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;

/** Base of the Drive parcelables: a subclass writes its fields in writeToParcelImpl. */
public abstract class AbstractDriveParcelable extends AbstractSafeParcelable {

    protected abstract void writeToParcelImpl(Parcel parcel, int flags);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        writeToParcelImpl(parcel, flags);
    }
}
