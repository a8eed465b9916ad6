/*
 * Holds sign-in extras: a provider id, a profile map parsed from a raw info string by
 * RawUserInfoParser.zzoo, and a new-user flag. The three-argument form requires a non-empty
 * provider id and info through Preconditions.checkNotEmpty. getUsername picks one profile key
 * according to the provider id.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AdditionalUserInfo;

import java.util.Map;

/**
 * The three-argument constructor fills the profile map from RawUserInfoParser.zzoo(info). The one-argument
 * constructor leaves both the provider id and the map null.
 */
public final class AdditionalUserInfoImpl implements AdditionalUserInfo {

    private final Map<String, Object> zzmdb;
    private final String zzlyw;
    /**
     * Set only in the constructors; nothing here changes it afterwards.
     */
    private boolean zzmcj;

    public AdditionalUserInfoImpl(@NonNull String providerId, @NonNull String info, boolean newUser) {
        Preconditions.checkNotEmpty(providerId);
        Preconditions.checkNotEmpty(info);
        this.zzlyw = providerId;
        zzmdb = RawUserInfoParser.zzoo(info);
        this.zzmcj = newUser;
    }

    public AdditionalUserInfoImpl(boolean newUser) {
        this.zzmcj = newUser;
        zzlyw = null;
        zzmdb = null;
    }

    public final Map<String, Object> getProfile() {
        return zzmdb;
    }

    public final String getProviderId() {
        return zzlyw;
    }

    /**
     * Only "github.com" (key "login") and "twitter.com" (key "screen_name") yield a name. Any
     * other provider id, including the null left by the one-argument constructor, returns null
     * without reading the map. A value that is not a String makes the cast throw
     * ClassCastException.
     */
    public final String getUsername() {
        String s = null;
        String id = zzlyw;
        if ("github.com".equals(id)) {
            s = (String) zzmdb.get("login");
        } else if ("twitter.com".equals(id)) {
            s = (String) zzmdb.get("screen_name");
        }

        return s;
    }

    public final boolean isNewUser() {
        return zzmcj;
    }
}
