package com.zalratec.android.gms.internal;

import android.content.Context;

import com.zalratec.android.gms.common.api.internal.Api;

public final class FirebaseAuthApi {
    /**
     * Key under which the AuthApiClient built for this Api is found.
     */
    private static Api.ClientKey<AuthApiClient> clientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<AuthApiClient, FirebaseAuthOptions> clientBuilder = new FirebaseAuthClientBuilder();
    public static final Api<FirebaseAuthOptions> firebaseAuthApi = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientBuilder, clientKey);

    /**
     * Returns a new AuthUtils on every call; nothing is cached here.
     */
    public static AuthUtils createClient(Context context, FirebaseAuthOptions firebaseAuthOptions) {
        return new AuthUtils(context, firebaseAuthOptions);
    }
}
