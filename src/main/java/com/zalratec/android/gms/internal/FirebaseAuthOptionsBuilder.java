/*
 * Carries an API key, checked non-empty on entry, into FirebaseAuthOptions; each build call
 * returns a new instance holding the same key.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class FirebaseAuthOptionsBuilder {
    private String apiKey;

    public FirebaseAuthOptionsBuilder(@NonNull String apiKey) {
        this.apiKey = Preconditions.checkNotEmpty(apiKey);
    }

    public final FirebaseAuthOptions build() {
        return new FirebaseAuthOptions(this.apiKey);
    }
}
