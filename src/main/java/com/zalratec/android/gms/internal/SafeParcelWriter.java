/*
 * Writes objects in the layout SafeParcelReader parses: an object header framing numbered fields,
 * each a header word and its data. Fixed-width values go through writeHeader with their size known
 * up front. Variable values go through beginVariableData, which writes an extended header with a
 * zero placeholder, then finishVariableData, which back-patches the real size once the data is
 * written. For nullable values the writeNull flag picks between writing an empty field of size 0,
 * which the reader's nullable methods return as null, and writing nothing at all.
 */
package com.zalratec.android.gms.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes an object as an object header and numbered fields, so a reader skips fields it does not
 * know (see SafeParcelReader).
 */
public final class SafeParcelWriter {
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelWriter() {
    }

    /**
     * Size 0xffff and above uses the extended form, since 0xffff in the high half is the marker;
     * e.g. id 3, size 4 gives 0x00040003, while size 70000 gives 0xffff0003 then 70000.
     */
    private static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xffff) {
            parcel.writeInt(0xffff0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a header whose size is filled in by finishVariableData; returns the data start. */
    private static int beginVariableData(Parcel parcel, int id) {
        // Always the extended form, so the header's width is fixed before the data's size is known
        // and the placeholder can be overwritten in place.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        // The returned position is just past the placeholder and must be handed to
        // finishVariableData.
        return parcel.dataPosition();
    }

    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder int sits 4 bytes before start; e.g. start 12 and end 40 write 28 at
        // position 8.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restoring the position to end lets the next write append instead of overwriting the
        // data.
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel) {
        // The returned start must be passed to finishObjectHeader after all fields are written, or
        // the object size stays zero.
        return beginVariableData(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        // Written as a 4-byte int so readBoolean's size check of 4 holds.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value, boolean writeNull) {
        if (value == null) {
            // Without writeNull the field is omitted entirely and the reader never sees its id.
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeBoolean(parcel, id, value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntegerObject(Parcel parcel, int id, Integer value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeInt(parcel, id, value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // Size 8 matches the check in readLong and readLongObject.
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeLong(parcel, id, value);
    }

    /** A null value writes an empty field when writeNull is set, else nothing. */
    private static boolean writeNull(Parcel parcel, int id, Object value, boolean writeNull) {
        // Returns true for any null, with or without a header written, so callers return early in
        // both cases.
        if (value == null && writeNull) {
            writeHeader(parcel, id, 0);
        }
        return value == null;
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeString(value);
        finishVariableData(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStrongBinder(value);
        finishVariableData(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        value.writeToParcel(parcel, flags);
        finishVariableData(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeBundle(value);
        finishVariableData(parcel, start);
    }

    /** Writes the whole content of another parcel as one field. */
    public static void writeParcel(Parcel parcel, int id, Parcel value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Copies the whole source parcel from offset 0 regardless of its current position.
        parcel.appendFrom(value, 0, value.dataSize());
        finishVariableData(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeByteArray(value);
        finishVariableData(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStringArray(value);
        finishVariableData(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStringList(value);
        finishVariableData(parcel, start);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeIntArray(value);
        finishVariableData(parcel, start);
    }

    public static void writeByteArrayArray(Parcel parcel, int id, byte[][] value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Writes the count first, which createByteArrayArray reads to size its outer array.
        parcel.writeInt(value.length);
        for (byte[] item : value) {
            parcel.writeByteArray(item);
        }
        finishVariableData(parcel, start);
    }

    public static void writeIntegerList(Parcel parcel, int id, List<Integer> value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Each item is unboxed to int, so the list must not contain null; the count leads as
        // createIntegerList expects.
        parcel.writeInt(value.size());
        for (Integer item : value) {
            parcel.writeInt(item);
        }
        finishVariableData(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Pairs with the reader's createTypedArray, which reads the array back with its creator.
        parcel.writeTypedArray(value, flags);
        finishVariableData(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        if (writeNull(parcel, id, value, writeNull)) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Unlike writeTypedArray this takes no flags; it pairs with the reader's createTypedList.
        parcel.writeTypedList(value);
        finishVariableData(parcel, start);
    }
}
