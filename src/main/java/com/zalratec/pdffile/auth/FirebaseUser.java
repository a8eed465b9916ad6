/*
 * Abstract signed-in account whose profile, providers, metadata and token state subclasses supply.
 * Three concrete methods (getIdToken, updatePassword and sendEmailVerification) each find the
 * FirebaseAuth of getFirebaseApp and delegate to it, passing this user, so the client that signed
 * the user in does the work.
 */
package com.zalratec.pdffile.auth;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.internal.AuthRequest;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.FirebaseApp;

import java.util.List;

/**
 * A signed-in account. Token, password and verification calls go through the auth client of the
 * user's app.
 */
public abstract class FirebaseUser implements ProviderUserInfo {

    public abstract boolean isAnonymous();

    public abstract List<? extends ProviderUserInfo> getProviderData();

    public abstract List<String> getProviders();

    public abstract FirebaseUserMetadata getMetadata();

    public abstract FirebaseUser setUserInfos(@NonNull List<? extends ProviderUserInfo> userInfos);

    public abstract FirebaseUser setAnonymous(boolean anonymous);

    public abstract FirebaseApp getFirebaseApp();

    /**
     * FirebaseAuth stores the service's token answer here on each sign-in.
     */
    public abstract void setTokenResponse(@NonNull AuthRequest tokenResponse);

    /**
     * When this is non-null, FirebaseAuth.getIdToken without a forced refresh answers from it with
     * no service call.
     */
    public abstract AuthRequest getTokenResponse();

    public abstract String getRefreshToken();

    /**
     * The token that such a cached getIdToken answer wraps in an AuthResult.
     */
    public abstract String getAccessToken2();

    public Task<AuthResult> getIdToken(boolean forceRefresh) {
        // FirebaseAuth.getInstance makes and registers a client under the app's name if none
        // exists yet, so this lookup never returns null.
        return FirebaseAuth.getInstance(getFirebaseApp()).getIdToken(this, forceRefresh);
    }

    public Task<Void> updatePassword(@NonNull String password) {
        return FirebaseAuth.getInstance(getFirebaseApp()).updatePassword(this, password);
    }

    public Task<Void> sendEmailVerification() {
        return FirebaseAuth.getInstance(getFirebaseApp()).sendEmailVerification(this);
    }
}
