/*
 * Parses parcels laid out by SafeParcelWriter and throws ParcelException whenever a size or header
 * does not fit. validateObjectHeader returns the object's end position, which ensureAtEnd later
 * compares with the read position. Each field method takes the field's header word, already read,
 * and gets the field size from it through readSize. Fixed-width readers demand an exact size.
 * Variable readers treat size 0 as null and, after reading, jump to the field start plus its
 * declared size, so the next header is found by the declared size and not by what the Parcel call
 * consumed.
 */
package com.zalratec.android.gms.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads what SafeParcelWriter wrote: an object header (id 20293 and the object's size), then
 * fields, each a header word (id in the low 16 bits, size in the high 16 bits, or 0xffff and the
 * size in the next int) and its data.
 */
public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    /**
     * Must run right after the header is read, because the extended form consumes the following
     * int; e.g. 0x00040003 gives size 4, while 0xffff0005 reads the size from the next int.
     */
    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xffff0000) != 0xffff0000) {
            // The mask undoes sign extension from the arithmetic shift: 0x80000001 >> 16 is
            // 0xffff8000, masked to 0x8000.
            return (header >> 16) & 0xffff;
        }
        return parcel.readInt();
    }

    /**
     * Any mismatch throws, so the value is read only when the field holds exactly the expected
     * number of bytes.
     */
    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before recording start, since an extended header puts the size in the
        // next int and start must point past it.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != OBJECT_HEADER) {
            throw new ParcelException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        // E.g. start 8 and size 40 give end 48; a negative or huge extended size wraps end below
        // start, which the first test catches.
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Throws both when fields stopped short of end and when they read past it, since only an exact
     * match passes.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
    }

    /**
     * Moves past the field's data by its declared size so ids this reader does not know leave the
     * next header aligned.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        // A size-0 field, written for a null boxed value, throws here; only the boxed readers
        // accept it.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 is the empty field the writer emits for a null value with writeNull set.
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw new ParcelException("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt();
    }

    public static Long readLongObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 8) {
            throw new ParcelException("Expected size 8 got " + size, parcel);
        }
        return parcel.readLong();
    }

    public static Boolean readBooleanObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw new ParcelException("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt() != 0;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // The start is taken after readSize so it points at the data, not the extended size int.
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumping to pos plus size skips any bytes the string read left unconsumed within the
        // field.
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Reads the binder and then repositions by the declared size, like the other variable
        // fields.
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the current position; the declared size, not the creator, decides
        // where reading resumes.
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static byte[][] createByteArrayArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Layout matches writeByteArrayArray: a count int, then each array as Parcel writes it.
        byte[][] value = new byte[parcel.readInt()][];
        for (int i = 0; i < value.length; i++) {
            value[i] = parcel.createByteArray();
        }
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] value = parcel.createIntArray();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList<Integer> createIntegerList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Layout matches writeIntegerList: a count int followed by that many ints.
        int count = parcel.readInt();
        ArrayList<Integer> value = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            value.add(parcel.readInt());
        }
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Parcel createParcel(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The new Parcel holds a copy of just this field's bytes; since it comes from
        // Parcel.obtain, whoever takes it is responsible for recycling it.
        Parcel value = Parcel.obtain();
        value.appendFrom(parcel, pos, size);
        // The source parcel moves past the copied bytes, as appendFrom here is used with an
        // explicit offset rather than to advance the read.
        parcel.setDataPosition(pos + size);
        return value;
    }
}
