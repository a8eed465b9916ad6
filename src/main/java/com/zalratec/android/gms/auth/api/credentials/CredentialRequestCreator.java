/*
 * Rebuilds a CredentialRequest from a tagged-field parcel. It reads booleans, a string array, two
 * strings, an int under id 1000 and two nested CredentialPickerConfig values decoded by that
 * type's own CREATOR. Ids outside 1 to 8 and 1000 are skipped. Fields absent from the parcel reach
 * the constructor as null, false or 0.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z = false;
        String[] strArr = null;
        CredentialPickerConfig credentialPickerConfig = null;
        CredentialPickerConfig credentialPickerConfig2 = null;
        boolean z2 = false;
        String str2 = null;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 3:
                    // Ids 3 and 4 both decode a CredentialPickerConfig. Id 3 lands in
                    // credentialPickerConfig2 and id 4 in credentialPickerConfig, so the two are
                    // easy to swap by mistake.
                    credentialPickerConfig2 = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    credentialPickerConfig = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order after field 1000: ids 1 through 8 in turn. For example, id 3's
        // config is the fourth argument and id 8's boolean is the last.
        return new CredentialRequest(i, z3, strArr, credentialPickerConfig2, credentialPickerConfig, z2, str2, str, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialRequest[i];
    }
}
