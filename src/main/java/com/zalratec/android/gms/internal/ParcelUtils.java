/*
 * Static helpers that write and read binder-call arguments in the plain parcel format, where a
 * leading int marks whether a parcelable is present.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads binder call arguments: a parcelable behind a present flag, an interface as its
 * binder, a boolean as an int.
 */
public final class ParcelUtils {
    /**
     * readValue uses this class's loader, so classes visible to it can be rebuilt from the parcel.
     */
    private static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A flag of 0 means writeParcelable wrote null, so no object body follows; any non-zero
        // flag reads one.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        // The flag 1 must come before the body, as createParcelable reads it first.
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder rather than skipped.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static Object readValue(Parcel parcel) {
        return parcel.readValue(CLASS_LOADER);
    }
}
