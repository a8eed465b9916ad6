/*
 * Holds the API key the auth client is configured with; the key is checked non-empty when
 * constructed and never changes afterward. Cloning rebuilds the object through
 * FirebaseAuthOptionsBuilder, which repeats the check on the same key.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class FirebaseAuthOptions extends ApiOptionsBase implements Api.ApiOptions.HasOptions {
    private final String apiKey;

    FirebaseAuthOptions(@NonNull String apiKey) {
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds a fresh instance through the builder instead of calling Object.clone, so the copy
        // holds the same key.
        return new FirebaseAuthOptionsBuilder(this.apiKey).build();
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final ApiOptionsBase copyOptions() {
        try {
            return (FirebaseAuthOptions) clone();
        } catch (Throwable throwable) {
            // The throw only tells the compiler this branch ends; sneakyThrow always throws and
            // never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the caught exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
