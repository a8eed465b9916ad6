/*
 * Holder for a user's creation and last sign-in timestamps, set at construction and never changed
 * afterwards.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.Nullable;

import com.zalratec.pdffile.auth.FirebaseUserMetadata;

public final class UserMetadataImpl implements FirebaseUserMetadata {
    private long lastSignInTimestamp;
    private long mCreationTimestamp;

    /**
     * The argument order is last sign-in time first, then creation time; swapping the arguments
     * silently swaps what both getters return.
     */
    public UserMetadataImpl(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.mCreationTimestamp = creationTimestamp;
    }

    @Nullable
    public final long getCreationTimestamp() {
        return this.mCreationTimestamp;
    }

    @Nullable
    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }
}
