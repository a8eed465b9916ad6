/*
 * Publishes the credentials API. CREDENTIALS_API bundles a builder that makes CredentialsClient
 * instances with the key zzdzw, and CredentialsApi is the single CredentialsApiImpl that callers
 * use for requests. AuthCredentialsOptions carries a PasswordSpecification, which the client
 * builder receives as its options.
 */
package com.zalratec.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.auth.api.credentials.CredentialsApi;
import com.zalratec.android.gms.auth.api.credentials.PasswordSpecification;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.CredentialsApiImpl;
import com.zalratec.android.gms.internal.CredentialsClient;

/**
 * The sign-in APIs to add to a GoogleApiClient: here the credentials API.
 */
public final class Auth {
    /**
     * Public so that other code can look up the connected CredentialsClient by this key;
     * CREDENTIALS_API is built with the same key.
     */
    public static final Api.ClientKey<CredentialsClient> zzdzw = new Api.ClientKey<CredentialsClient>();
    private static final Api.AbstractClientBuilder<CredentialsClient, AuthCredentialsOptions> CREDENTIALS_BUILDER =
            new Api.AbstractClientBuilder<CredentialsClient, AuthCredentialsOptions>() {
                @Override
                public CredentialsClient buildClient(Context context, Looper looper, ClientSettings clientSettings, AuthCredentialsOptions options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    // The options reach the client exactly as given; the builder only reorders the
                    // arguments.
                    return new CredentialsClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
                }
            };
    /**
     * Declared after zzdzw and CREDENTIALS_BUILDER because static fields are initialised in
     * textual order.
     */
    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<AuthCredentialsOptions>("Auth.CREDENTIALS_API", CREDENTIALS_BUILDER, zzdzw);
    public static final CredentialsApi CredentialsApi = new CredentialsApiImpl();

    private Auth() {
    }

    /** The credentials API's options: the password specification of generated passwords. */
    public static final class AuthCredentialsOptions implements Api.ApiOptions.Optional {
        private final PasswordSpecification passwordSpecification;

        public AuthCredentialsOptions(PasswordSpecification passwordSpecification) {
            this.passwordSpecification = passwordSpecification;
        }

        public final PasswordSpecification zzaah() {
            // Returns the specification that was passed in, which may be null.
            return this.passwordSpecification;
        }
    }
}
