/*
 * A parcelable that carries an account name, an activity id and a version code. writeToParcel
 * frames them as one object, with the strings at field ids 1 and 2 and the version at id 1000.
 * Readers get instances back through CREATOR, the Parcelable.Creator named by the platform
 * convention.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * Extras sent with every plus request: the account they are for and the activity that asks.
 */
public class PlusCommonExtras extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlusCommonExtras> CREATOR = new PlusCommonExtrasCreator();
    private final int versionCode;
    private final String accountName;
    private final String activityId;

    PlusCommonExtras(int versionCode, String accountName, String activityId) {
        this.versionCode = versionCode;
        this.accountName = accountName;
        this.activityId = activityId;
    }

    /**
     * Defaults to version 1 with empty strings, so neither string field starts out null.
     */
    public PlusCommonExtras() {
        this(1, "", "");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is passed back to finishObjectHeader, so every field must be
        // written between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.accountName, false);
        SafeParcelWriter.writeString(parcel, 2, this.activityId, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
