package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

/** The sign-in API: how its client is built. */
public final class SignInApi {
    public static final Api.AbstractClientBuilder<? extends zzcwb, zzcwc> CLIENT_BUILDER = new zzcwa();
}
