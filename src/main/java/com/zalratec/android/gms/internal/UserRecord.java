/*
 * Stores an account's profile, its two sign-in timestamps and a list of per-provider records, and
 * writes them into a safe parcel that UserRecordCreator reads back field by field. The full
 * constructor replaces a null provider list with an empty one, and zzbqc exposes that list's
 * records. The photo URL is kept as a string and only becomes a Uri when getPhotoUri is called.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

/**
 * Parcelable user record with field ids 2 to 12. UserRecordCreator must read the same id for each field.
 */
public final class UserRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserRecord> CREATOR = new UserRecordCreator();
    private long mCreationTimestamp;
    private String zzeeg;
    private String zzeef;
    private boolean zzmcg;
    private boolean zzmcj;
    private String zzmcf;
    private long zzmci;
    private String zzlzx;
    private String zzijx;
    private String zzebz;
    private ProviderUserRecordList zzmch;

    /**
     * Only the provider list is set here. Without it, zzbqc would throw a NullPointerException;
     * the strings stay null, the booleans false and the timestamps 0.
     */
    public UserRecord() {
        this.zzmch = new ProviderUserRecordList();
    }

    public UserRecord(String localId, String email, boolean emailVerified, String displayName, String photoUrl, ProviderUserRecordList providerUserInfoList, String tenantId, String phoneNumber, long creationTimestamp, long lastSignInTimestamp, boolean newUser) {
        this.zzmcf = localId;
        this.zzeef = email;
        this.zzmcg = emailVerified;
        this.zzeeg = displayName;
        this.zzlzx = photoUrl;
        // A null list, for example when id 7 is missing from the parcel, becomes an empty ProviderUserRecordList.
        if (providerUserInfoList == null) {
            providerUserInfoList = new ProviderUserRecordList();
        } else {
            // A non-null list is passed through ProviderUserRecordList.zza rather than being
            // stored as given.
            providerUserInfoList = ProviderUserRecordList.zza(providerUserInfoList);
        }
        this.zzmch = providerUserInfoList;
        this.zzebz = tenantId;
        this.zzijx = phoneNumber;
        // Both timestamps are stored as passed, with no unit conversion. When ids 10 or 11 are
        // missing from a parcel, they arrive here as 0.
        this.mCreationTimestamp = creationTimestamp;
        this.zzmci = lastSignInTimestamp;
        this.zzmcj = newUser;
    }

    public final long getCreationTimestamp() {
        return this.mCreationTimestamp;
    }

    @Nullable
    public final String getDisplayName() {
        return this.zzeeg;
    }

    @Nullable
    public final String getEmail() {
        return this.zzeef;
    }

    public final long getLastSignInTimestamp() {
        return this.zzmci;
    }

    @NonNull
    public final String getLocalId() {
        return this.zzmcf;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.zzijx;
    }

    @Nullable
    public final Uri getPhotoUri() {
        // A null or empty photo string yields null; any other string is parsed on each call.
        return TextUtils.isEmpty(this.zzlzx) ? null : Uri.parse(this.zzlzx);
    }

    public final boolean isEmailVerified() {
        return this.zzmcg;
    }

    public final boolean isNewUser() {
        return this.zzmcj;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ids below pair with the cases in UserRecordCreator. Changing one id on one side only drops that
        // field on the other side.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.zzmcf, false);
        SafeParcelWriter.writeString(parcel, 3, this.zzeef, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.zzmcg);
        SafeParcelWriter.writeString(parcel, 5, this.zzeeg, false);
        SafeParcelWriter.writeString(parcel, 6, this.zzlzx, false);
        // Id 7 is the nested ProviderUserRecordList; the flags are passed down to it.
        SafeParcelWriter.writeParcelable(parcel, 7, this.zzmch, flags, false);
        SafeParcelWriter.writeString(parcel, 8, this.zzebz, false);
        SafeParcelWriter.writeString(parcel, 9, this.zzijx, false);
        // Ids 10 and 11 are written as longs, and UserRecordCreator reads them with readLong.
        SafeParcelWriter.writeLong(parcel, 10, this.mCreationTimestamp);
        SafeParcelWriter.writeLong(parcel, 11, this.zzmci);
        SafeParcelWriter.writeBoolean(parcel, 12, this.zzmcj);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @NonNull
    public final List<ProviderUserRecord> zzbqc() {
        // Returns the records of the held provider list. The @NonNull promise depends on both
        // constructors assigning zzmch.
        return this.zzmch.zzbqc();
    }
}
