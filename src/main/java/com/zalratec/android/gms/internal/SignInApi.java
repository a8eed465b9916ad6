package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

/** The sign-in API: how its client is built. */
public final class SignInApi {
    public static final Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> CLIENT_BUILDER = new zzcwa();
}
