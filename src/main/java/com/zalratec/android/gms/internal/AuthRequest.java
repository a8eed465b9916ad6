package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tokens the auth server issued at sign-in: the id token sent with requests and the refresh
 * token. From the auth service it comes as a parcel (AuthRequestCreator reads it): refresh token id 2, access
 * token id 3, seconds it lasts id 4, token type id 5, issue time id 6.
 */
public final class AuthRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();

    private final String accessToken;
    private String refreshToken;
    private Long expiresIn;
    private String tokenType;
    private Long issuedAt;

    public AuthRequest(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    AuthRequest(String refreshToken, String accessToken, Long expiresIn, String tokenType, Long issuedAt) {
        this(accessToken, refreshToken);
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * A refresh answers with new tokens only; the refresh token it was asked with is kept here.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, refreshToken, false);
        SafeParcelWriter.writeString(parcel, 3, accessToken, false);
        SafeParcelWriter.writeLongObject(parcel, 4, expiresIn, false);
        SafeParcelWriter.writeString(parcel, 5, tokenType, false);
        SafeParcelWriter.writeLongObject(parcel, 6, issuedAt, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
