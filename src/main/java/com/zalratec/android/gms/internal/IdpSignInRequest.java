package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;

/**
 * Ten fields written as ids 2 to 11: eight strings, then two booleans. IdpSignInRequestCreator reads the same ids,
 * so adding or moving a field means changing both classes.
 */
public final class IdpSignInRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<IdpSignInRequest> CREATOR = new IdpSignInRequestCreator();
    private String zzmcw;
    private String zzmcx;
    private String zzect;
    private String zzlyx;
    private String zzlyw;
    @Nullable
    private String zzeef;
    private String zzbwc;
    private String zzmcy;
    private boolean zzmcz;
    private boolean zzlzt;

    /**
     * Both flags default to true here, while IdpSignInRequestCreator passes false for any flag absent from the
     * parcel.
     */
    public IdpSignInRequest() {
        zzmcz = true;
        zzlzt = true;
    }

    /**
     * At least one of idToken and accessToken must be non-empty, or this throws. providerId goes
     * through Preconditions.zzgi before it is used.
     */
    public IdpSignInRequest(@Nullable String idToken, @Nullable String accessToken, String providerId, @Nullable String identifier, @Nullable String oauthTokenSecret) {
        zzmcw = "http://localhost";
        zzect = idToken;
        zzlyx = accessToken;
        zzmcy = oauthTokenSecret;
        zzmcz = true;
        if (TextUtils.isEmpty(zzect) && TextUtils.isEmpty(zzlyx)) {
            throw new IllegalArgumentException("Both idToken, and accessToken cannot be null");
        }
        zzlyw = Preconditions.checkNotEmpty(providerId);
        zzeef = null;
        // Builds key=value pairs joined by '&', always ending with providerId. For example,
        // idToken "a", no access token and providerId "p" give "id_token=a&providerId=p".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(zzect)) {
            builder.append("id_token=").append(zzect).append("&");
        }
        if (!TextUtils.isEmpty(zzlyx)) {
            builder.append("access_token=").append(zzlyx).append("&");
        }
        if (!TextUtils.isEmpty(zzeef)) {
            builder.append("identifier=").append(zzeef).append("&");
        }
        if (!TextUtils.isEmpty(zzmcy)) {
            builder.append("oauth_token_secret=").append(zzmcy).append("&");
        }
        builder.append("providerId=").append(zzlyw);
        zzbwc = builder.toString();
        zzlzt = true;
    }

    /**
     * IdpSignInRequestCreator calls this with the values in id order, 2 to 11.
     */
    IdpSignInRequest(String zzmcw, String zzmcx, String zzect, String zzlyx, String zzlyw, String zzeef, String zzbwc, String zzmcy, boolean zzmcz, boolean zzlzt) {
        this.zzmcw = zzmcw;
        this.zzmcx = zzmcx;
        this.zzect = zzect;
        this.zzlyx = zzlyx;
        this.zzlyw = zzlyw;
        this.zzeef = zzeef;
        this.zzbwc = zzbwc;
        this.zzmcy = zzmcy;
        this.zzmcz = zzmcz;
        this.zzlzt = zzlzt;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, zzmcw, false);
        SafeParcelWriter.writeString(parcel, 3, zzmcx, false);
        SafeParcelWriter.writeString(parcel, 4, zzect, false);
        SafeParcelWriter.writeString(parcel, 5, zzlyx, false);
        SafeParcelWriter.writeString(parcel, 6, zzlyw, false);
        SafeParcelWriter.writeString(parcel, 7, zzeef, false);
        SafeParcelWriter.writeString(parcel, 8, zzbwc, false);
        SafeParcelWriter.writeString(parcel, 9, zzmcy, false);
        SafeParcelWriter.writeBoolean(parcel, 10, zzmcz);
        SafeParcelWriter.writeBoolean(parcel, 11, zzlzt);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public final IdpSignInRequest zzce(boolean flag) {
        zzlzt = false;
        return this;
    }
}
