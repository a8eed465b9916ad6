/*
 * Rebuilds a SignInConfiguration from a parcel in the safe-parcel format. It checks the object
 * header, then reads field headers up to the object's end, keeping field 2 as the configuration
 * name and field 5 as GoogleSignInOptions.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class SignInConfigurationCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        GoogleSignInOptions options = null;
        String configName = null;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id. Any field that is not present
            // stays null in the result.
            switch (0xFFFF & header)
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    configName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    options = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the object's end before the configuration is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(configName, options);
    }

    /**
     * Typed array that Parcelable.Creator requires.
     */
    public final Object[] newArray(int size)
    {
        return new SignInConfiguration[size];
    }
}
