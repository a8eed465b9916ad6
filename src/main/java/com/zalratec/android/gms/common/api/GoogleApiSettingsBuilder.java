/*
 * Collects an optional Looper and StatusExceptionConverter through chained zza setters, then zzage
 * builds a GoogleApi.Settings from them. Each setter rejects null immediately, so a null argument
 * fails at the setter call rather than later at build time.
 */
package com.zalratec.android.gms.common.api;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class GoogleApiSettingsBuilder {
    private Looper zzakm;
    private StatusExceptionConverter zzfjx;

    public final GoogleApiSettingsBuilder zza(Looper looper) {
        Preconditions.checkNotNull(looper, "Looper must not be null.");
        this.zzakm = looper;
        return this;
    }

    public final GoogleApiSettingsBuilder zza(StatusExceptionConverter statusExceptionMapper) {
        Preconditions.checkNotNull(statusExceptionMapper, "StatusExceptionMapper must not be " +
                "null.");
        this.zzfjx = statusExceptionMapper;
        return this;
    }

    /**
     * Only unset fields get defaults: a new ApiExceptionConverter and the main looper, so both setters are
     * optional.
     */
    public final GoogleApi.Settings zzage() {
        // The default converter is stored in the field, so a second zzage call on the same builder
        // passes the same instance.
        if (this.zzfjx == null) {
            this.zzfjx = new com.zalratec.android.gms.common.api.internal.ApiExceptionConverter();
        }
        if (this.zzakm == null) {
            this.zzakm = Looper.getMainLooper();
        }
        // The second and fourth Settings arguments are always passed as null by this builder.
        return new GoogleApi.Settings(this.zzfjx, null, this.zzakm, null);
    }
}
