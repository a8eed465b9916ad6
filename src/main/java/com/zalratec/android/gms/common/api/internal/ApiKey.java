/*
 * Identifies an Api, optionally paired with its options, for use as a map or set key. Keys built
 * by zza compare by api and options and hash both together. Keys built by zzb never equal any
 * other key and hash by identity.
 */
package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
    private final Api<O> zzfgf;
    private final boolean zzfll;
    private final O zzfju;
    private final int zzflm;

    public static <O extends Api.ApiOptions> ApiKey<O> zzb(Api<O> api) {
        return new ApiKey<>(api);
    }

    // A key created without options only equals itself
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> apiKey = (ApiKey<?>) obj;
        // Both keys must come from zza. Two such keys are equal when their Api and their options
        // are equal under Objects.equal.
        return !this.zzfll && !apiKey.zzfll && Objects.equal(this.zzfgf, apiKey.zzfgf) && Objects.equal(this.zzfju, apiKey.zzfju);
    }

    private ApiKey(Api<O> api) {
        this.zzfll = true;
        this.zzfgf = api;
        this.zzfju = null;
        // The identity hash matches equals, which treats this key as distinct from every other
        // instance.
        this.zzflm = System.identityHashCode(this);
    }

    @Override
    public final int hashCode() {
        return this.zzflm;
    }

    private ApiKey(Api<O> api, O options) {
        this.zzfll = false;
        this.zzfgf = api;
        this.zzfju = options;
        // Equal api and options always give the same array hash, so the hash agrees with equals
        // for keys built by zza.
        this.zzflm = Arrays.hashCode(new Object[]{this.zzfgf, this.zzfju});
    }

    public final String zzagm() {
        return this.zzfgf.getName();
    }

    public static <O extends Api.ApiOptions> ApiKey<O> zza(Api<O> api, O options) {
        return new ApiKey<>(api, options);
    }
}
