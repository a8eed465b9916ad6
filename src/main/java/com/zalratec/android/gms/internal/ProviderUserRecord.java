/*
 * Holds one provider's profile as six strings and writes them into a safe parcel under ids 2 to 7.
 * CREATOR is a ProviderUserRecordCreator, which has to read the same ids. The getters return the
 * fields unchanged, except getPhotoUri, which parses the stored photo string on each call.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class ProviderUserRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProviderUserRecord> CREATOR = new ProviderUserRecordCreator();
    private String zzeeg;
    private String zzijx;
    private String zzlzx;
    private String zzlyw;
    private String zzmco;
    private String zzmcn;

    /**
     * The no-argument constructor leaves all six strings null.
     */
    public ProviderUserRecord() {
    }

    public ProviderUserRecord(String uid, String displayName, String photoUrl, String providerId, String rawUserInfo, String phoneNumber) {
        this.zzmcn = uid;
        this.zzeeg = displayName;
        this.zzlzx = photoUrl;
        this.zzlyw = providerId;
        this.zzmco = rawUserInfo;
        this.zzijx = phoneNumber;
    }

    @Nullable
    public final String getDisplayName() {
        return this.zzeeg;
    }

    public final String getPhoneNumber() {
        return this.zzijx;
    }

    @Nullable
    public final Uri getPhotoUri() {
        // A null or empty string gives null instead of a Uri. Any other string is parsed anew on
        // every call and is not cached.
        return !TextUtils.isEmpty(this.zzlzx) ? Uri.parse(this.zzlzx) : null;
    }

    public final String getProviderId() {
        return this.zzlyw;
    }

    @Nullable
    public final String getRawUserInfo() {
        return this.zzmco;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The uid goes first at id 2 and the phone number last at id 7, following the
        // constructor's parameter order.
        SafeParcelWriter.writeString(parcel, 2, this.zzmcn, false);
        SafeParcelWriter.writeString(parcel, 3, this.zzeeg, false);
        SafeParcelWriter.writeString(parcel, 4, this.zzlzx, false);
        SafeParcelWriter.writeString(parcel, 5, this.zzlyw, false);
        SafeParcelWriter.writeString(parcel, 6, this.zzmco, false);
        SafeParcelWriter.writeString(parcel, 7, this.zzijx, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Returns the uid, which has no named getter but is still written at id 2.
     */
    public final String zzbqe() {
        return this.zzmcn;
    }
}
