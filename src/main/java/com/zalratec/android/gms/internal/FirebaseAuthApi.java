package com.zalratec.android.gms.internal;

import android.content.Context;

import com.zalratec.android.gms.common.api.internal.Api;

public final class FirebaseAuthApi {
    /**
     * Key under which the FirebaseAuthClient built for this Api is found.
     */
    private static Api.ClientKey<FirebaseAuthClient> clientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<FirebaseAuthClient, FirebaseAuthOptions> clientBuilder = new FirebaseAuthClientBuilder();
    public static final Api<FirebaseAuthOptions> firebaseAuthApi = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientBuilder, clientKey);

    /**
     * Returns a new FirebaseAuthGoogleApi on every call; nothing is cached here.
     */
    public static FirebaseAuthGoogleApi createClient(Context context, FirebaseAuthOptions firebaseAuthOptions) {
        return new FirebaseAuthGoogleApi(context, firebaseAuthOptions);
    }
}
