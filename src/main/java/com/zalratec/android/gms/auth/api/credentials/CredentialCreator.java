/*
 * Rebuilds a Credential from a parcel of tagged fields. The header gives an end position, and each
 * field's header int carries its id in the low 16 bits. The switch sends the ten known ids to
 * string, Uri or IdToken-list readers and skips any other id. Fields never seen stay null, and the
 * results go to the Credential constructor in id order, 1 through 10.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // Field reading stops at end, and ensureAtEnd is later called with this same value.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        Uri uri = null;
        String str7 = null;
        String str8 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Masking keeps only the low 16 bits as the id. For example, a header of 0x00080003
            // gives id 3, the Uri field. The full header int, not just the id, is still passed to
            // each reader.
            switch (65535 & readInt) {
                case 1:
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 4:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, IdToken.CREATOR);
                    break;
                case 5:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Skipping lets the parcel carry ids this creator does not know. If an id appears
                // twice, the later value overwrites the earlier one.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Credential(str8, str7, uri, arrayList, str6, str5, str4, str3, str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every slot null, as a Parcelable.Creator is
        // expected to do.
        return new Credential[i];
    }
}
