/*
 * Rebuilds a LogEventBatch from a parcel in the SafeParcel layout, where each field starts with a
 * header int whose low 16 bits give the field id. createFromParcel reads fields in any order into
 * locals and later fields overwrite earlier ones. It then checks that reading stopped exactly at
 * the object's end and hands every local to the LogEventBatch constructor. Fields that never
 * appear keep their defaults.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class LogEventBatchCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int length) {
        return new LogEventBatch[length];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value is the end bound: fields are read while the parcel position is below
        // it, and ensureAtEnd checks against it again afterwards.
        final int beginHeader = SafeParcelReader.validateObjectHeader(parcel);
        PlayLoggerContext playLoggerContext = null;
        byte[] byteArray = null;
        int[] intArray = null;
        String[] stringArray = null;
        int[] secondIntArray = null;
        byte[][] byteArrays = null;
        ProtoExtension[] extensions = null;
        // Defaults to true when field 8 is absent, unlike the other fields, which stay null.
        boolean flag = true;
        while (parcel.dataPosition() < beginHeader) {
            final int header = parcel.readInt();
            // Only the low 16 bits choose the field; for example, header 0x00100003 masks to 3 and
            // is read as the byte array.
            switch (0xFFFF & header) {
                case 2: {
                    playLoggerContext = SafeParcelReader.createParcelable(parcel, header, PlayLoggerContext.CREATOR);
                    continue;
                }
                case 3: {
                    byteArray = SafeParcelReader.createByteArray(parcel, header);
                    continue;
                }
                case 4: {
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 5: {
                    stringArray = SafeParcelReader.createStringArray(parcel, header);
                    continue;
                }
                case 6: {
                    secondIntArray = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 7: {
                    byteArrays = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                }
                case 8: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    extensions = SafeParcelReader.createTypedArray(parcel, header, ProtoExtension.CREATOR);
                    continue;
                }
                // Only ids 2 to 9 are read; any other id, including 1, goes to skipUnknownField so
                // the loop can carry on past it.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, beginHeader);
        return new LogEventBatch(playLoggerContext, byteArray, intArray, stringArray, secondIntArray, byteArrays, flag, extensions);
    }
}
