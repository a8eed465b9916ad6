/*
 * Holds one provider's user record as eight fixed values that the constructor stores and the
 * getters return unchanged. Only the photo URL is converted, from its stored string into a Uri
 * when it is asked for.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;

import com.zalratec.pdffile.auth.ProviderUserInfo;

/**
 * One provider's record of a user, as the auth server returns it.
 */
public final class ProviderUserInfoEntry implements ProviderUserInfo {
    private final String uid;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final String photoUrl;
    private final boolean emailVerified;
    /**
     * Kept as the unparsed string; nothing here reads it as JSON.
     */
    private final String rawUserInfo;

    /**
     * No argument is checked, so nulls are stored and returned as they are.
     */
    public ProviderUserInfoEntry(String uid, String providerId, String displayName, String email, String phoneNumber, String photoUrl, boolean emailVerified, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.emailVerified = emailVerified;
        this.rawUserInfo = rawUserInfo;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public Uri getPhotoUrl() {
        // A null photoUrl gives null. Any other string, the empty one included, goes to Uri.parse
        // on every call.
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getRawUserInfo() {
        return rawUserInfo;
    }
}
