package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Utility to marshall SafeParcelables and pass them in intents.
 */
public final class ParcelableUtil {
    /**
     * Reads the SafeParcelable object from the specified Intent.
     *
     * @param intent The intent to read from.
     * @param safeParcelableCreator The SafeParcelable creator.
     * @param key The intent key.
     * @return The SafeParcelable object read from the specified Intent.
     */
    public static <T extends SafeParcelable> T readFromIntent(Intent intent, String key,
            Parcelable.Creator<T> safeParcelableCreator) {
        // A missing key or an extra of another type both give null here.
        byte[] byteArrayExtra = intent.getByteArrayExtra(key);
        // Returns null rather than an object when nothing is stored under the key.
        if (byteArrayExtra == null) {
            return null;
        }

        return unmarshall(byteArrayExtra, safeParcelableCreator);
    }

    /**
     * Creates a SafeParcelable from its byte-array representation.
     *
     * @param safeParcelable The byte-array representation of the SafeParcelable.
     * @param safeParcelableCreator The SafeParcelable creator.
     */
    public static <T extends SafeParcelable> T unmarshall(byte[] safeParcelable,
            Parcelable.Creator<T> safeParcelableCreator) {
        // The creator is checked first; a null byte array throws at length below.
        Preconditions.checkNotNull(safeParcelableCreator);

        Parcel parcel = Parcel.obtain();
        try {
            // Unmarshalling leaves the read position at the end of the data.
            parcel.unmarshall(safeParcelable, 0, safeParcelable.length);
            // Without rewinding, createFromParcel would start reading past the last byte.
            parcel.setDataPosition(0);

            T t = safeParcelableCreator.createFromParcel(parcel);

            return t;
        } finally {
            // The Parcel goes back to the pool after the object has been read from it.
            parcel.recycle();
        }
    }

    /**
     * Write the SafeParcelable object to the specified Intent.
     *
     * @param safeParcelable The SafeParcelable object to be written to the specified Intent.
     * @param intent The intent to write to.
     * @param key The intent key.
     */
    public static <T extends SafeParcelable> void writeToIntent(T safeParcelable, Intent intent,
            String key) {
        // Stores the marshalled bytes, which readFromIntent reads back with getByteArrayExtra.
        intent.putExtra(key, marshall(safeParcelable));
    }

    /**
     * Converts the SafeParcelable to its byte-array representation.
     */
    public static <T extends SafeParcelable> byte[] marshall(T safeParcelable) {
        Parcel parcel = Parcel.obtain();
        // Flags of zero request a plain write with no special write modes.
        safeParcelable.writeToParcel(parcel, 0);
        byte[] marshall = parcel.marshall();
        parcel.recycle();

        return marshall;
    }

    /**
     * Reads a list of SafeParcelable objects from the specified Intent.
     *
     * @param intent The intent to read from.
     * @param safeParcelableCreator The SafeParcelable creator.
     * @param key The intent key.
     * @return The list read from the specified Intent, or null if there is none.
     */
    public static <T extends SafeParcelable> ArrayList<T> readListFromIntent(Intent intent,
            String key, Parcelable.Creator<T> safeParcelableCreator) {
        ArrayList<T> arrayList;
        // The extra must be an ArrayList whose elements are byte arrays, or the casts throw.
        ArrayList arrayList2 = (ArrayList) intent.getSerializableExtra(key);
        if (arrayList2 == null) {
            arrayList = null;
        } else {
            // Output keeps input order, and an empty stored list gives an empty list, not null.
            ArrayList arrayList3 = new ArrayList(arrayList2.size());
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                // Each element is unmarshalled on its own with the same creator.
                arrayList3.add(unmarshall((byte[]) it.next(), safeParcelableCreator));
            }
            arrayList = arrayList3;
        }

        return arrayList;
    }
}
