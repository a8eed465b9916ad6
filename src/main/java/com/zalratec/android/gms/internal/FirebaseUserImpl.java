/*
 * Holds a signed-in user's profile for one named app. setUserInfos splits a list of provider
 * entries into the full entry list, the non-"firebase" provider IDs and a primary entry, and the
 * profile getters (name, email, phone, photo, UID, provider ID, verified flag) all read that
 * primary entry. Token getters read the AuthRequest stored by setTokenResponse, so it must be
 * called before getRefreshToken or getAccessToken2. Metadata and the anonymous and new-user flags
 * are plain stored values set after construction.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseUser;
import com.zalratec.pdffile.auth.ProviderUserInfo;
import com.zalratec.pdffile.auth.FirebaseUserMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseUserImpl extends FirebaseUser {
    private String appName;
    private String userClassName;
    private String version;
    private ProviderUserInfoEntry primaryUserInfo;
    private List<ProviderUserInfoEntry> providerDataList;
    private List<String> providerIds;
    private Map<String, ProviderUserInfoEntry> providerMap;
    private boolean anonymous;
    private boolean newUser;
    private AuthRequest tokenResponse;
    private FirebaseUserMetadata metadata;

    /**
     * The constructor runs setUserInfos, so a primary entry exists once it returns, and the app is
     * kept only by its name.
     */
    public FirebaseUserImpl(@NonNull FirebaseApp firebaseApp, @NonNull List<? extends ProviderUserInfo> list) {
        Preconditions.checkNotNull(firebaseApp);
        this.appName = firebaseApp.getName();
        this.userClassName = "com.zalratec.pdffile.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        this.setUserInfos(list);
    }

    @Nullable
    @Override
    public String getDisplayName() {
        // These getters go through primaryUserInfo, which setUserInfos sets before returning, so
        // they never see a null primary after construction.
        return primaryUserInfo.getDisplayName();
    }

    @Nullable
    @Override
    public String getEmail() {
        return primaryUserInfo.getEmail();
    }

    @Override
    public FirebaseUserMetadata getMetadata() {
        return this.metadata;
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return primaryUserInfo.getPhoneNumber();
    }

    @Nullable
    @Override
    public Uri getPhotoUrl() {
        return primaryUserInfo.getPhotoUrl();
    }

    @NonNull
    @Override
    public List<? extends ProviderUserInfo> getProviderData() {
        return providerDataList;
    }

    @NonNull
    @Override
    public String getProviderId() {
        return this.primaryUserInfo.getProviderId();
    }

    @Nullable
    @Override
    public final List<String> getProviders() {
        return this.providerIds;
    }

    @NonNull
    @Override
    public String getUid() {
        return this.primaryUserInfo.getUid();
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return this.primaryUserInfo.isEmailVerified();
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    @Override
    public final void setTokenResponse(@NonNull AuthRequest tokenResponse) {
        this.tokenResponse = Preconditions.checkNotNull(tokenResponse);
    }

    public final void setMetadata(FirebaseUserMetadata metadata) {
        this.metadata = metadata;
    }

    @NonNull
    @Override
    public final FirebaseUser setUserInfos(@NonNull List<? extends ProviderUserInfo> userInfos) {
        Preconditions.checkNotNull(userInfos);
        this.providerDataList = new ArrayList<>(userInfos.size());
        this.providerIds = new ArrayList<>(userInfos.size());
        this.providerMap = new ArrayMap<>();
        this.primaryUserInfo = null;

        for (int i = 0; i < userInfos.size(); ++i) {
            ProviderUserInfo providerUserInfo = userInfos.get(i);
            if (providerUserInfo.getProviderId().equals("firebase")) {
                this.primaryUserInfo = (ProviderUserInfoEntry) providerUserInfo;
            } else {
                this.providerIds.add(providerUserInfo.getProviderId());
            }

            this.providerDataList.add((ProviderUserInfoEntry) providerUserInfo);
            this.providerMap.put(providerUserInfo.getProviderId(), (ProviderUserInfoEntry) providerUserInfo);
        }

        // Without a "firebase" entry, the first provider acts as the primary one.
        if (this.primaryUserInfo == null) {
            // An empty list reaches here with no entries, so get(0) throws
            // IndexOutOfBoundsException. Example: google.com then password makes the google.com
            // entry primary.
            this.primaryUserInfo = this.providerDataList.get(0);
        }

        return this;
    }

    @NonNull
    @Override
    public final FirebaseApp getFirebaseApp() {
        // Looks the app up by its stored name on every call.
        return FirebaseApp.getInstance(this.appName);
    }

    @NonNull
    @Override
    public final AuthRequest getTokenResponse() {
        return this.tokenResponse;
    }

    @NonNull
    @Override
    public final String getRefreshToken() {
        // Throws NullPointerException if setTokenResponse has not run yet.
        return this.tokenResponse.getRefreshToken();
    }

    @NonNull
    @Override
    public final String getAccessToken2() {
        return this.getTokenResponse().getAccessToken();
    }

    public final List<ProviderUserInfoEntry> getProviderDataList() {
        return this.providerDataList;
    }

    @Override
    public final FirebaseUser setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final FirebaseUserImpl setVersion(@NonNull String version) {
        this.version = version;
        return this;
    }
}
