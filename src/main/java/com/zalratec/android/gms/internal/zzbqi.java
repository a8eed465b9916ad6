/*
 * Stores one boolean at construction and writes it as field 2 of a single safe-parcel object.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel carrying one flag as field 2; zzbqn reads it back.
 */
public final class zzbqi extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbqi> CREATOR = new zzbqn();
    private final boolean flag;

    public zzbqi(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is handed to finishObjectHeader below, which closes the
        // object after its one field.
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 2, this.flag);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
