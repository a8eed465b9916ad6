package com.zalratec.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.auth.api.credentials.CredentialsApi;
import com.zalratec.android.gms.auth.api.credentials.PasswordSpecification;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.zzaue;
import com.zalratec.android.gms.internal.zzaun;

/**
 * The sign-in APIs to add to a GoogleApiClient: here the credentials API.
 */
public final class Auth {
    public static final Api.ClientKey<zzaun> zzdzw = new Api.ClientKey<zzaun>();
    private static final Api.AbstractClientBuilder<zzaun, AuthCredentialsOptions> CREDENTIALS_BUILDER =
            new Api.AbstractClientBuilder<zzaun, AuthCredentialsOptions>() {
                @Override
                public zzaun buildClient(Context context, Looper looper, ClientSettings clientSettings, AuthCredentialsOptions options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    return new zzaun(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
                }
            };
    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<AuthCredentialsOptions>("Auth.CREDENTIALS_API", CREDENTIALS_BUILDER, zzdzw);
    public static final CredentialsApi CredentialsApi = new zzaue();

    private Auth() {
    }

    /** The credentials API's options: the password specification of generated passwords. */
    public static final class AuthCredentialsOptions implements Api.ApiOptions.Optional {
        private final PasswordSpecification passwordSpecification;

        public AuthCredentialsOptions(PasswordSpecification passwordSpecification) {
            this.passwordSpecification = passwordSpecification;
        }

        public final PasswordSpecification zzaah() {
            return this.passwordSpecification;
        }
    }
}
