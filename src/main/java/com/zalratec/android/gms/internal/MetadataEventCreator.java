/*
 * Rebuilds a MetadataEvent by reading field 2 through FileUploadPreferencesImpl.CREATOR and
 * skipping every other id until the header's end position.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Left null when field 2 is absent, so the event can carry a null value.
        FileUploadPreferencesImpl fileUploadPreferencesImpl = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (0xffff & readInt) {
                // A header int of 0x00100002 masks to 2 and is read as the preferences object. A
                // header of 0x00100007 masks to 7 and is skipped.
                case 2:
                    fileUploadPreferencesImpl = SafeParcelReader.createParcelable(in, readInt, FileUploadPreferencesImpl.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new MetadataEvent(fileUploadPreferencesImpl);
    }

    @Override
    public Object[] newArray(int size) {
        return new MetadataEvent[size];
    }
}
