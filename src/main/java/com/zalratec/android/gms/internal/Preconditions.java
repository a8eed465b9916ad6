package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Preconditions {
    @NonNull
    public static <T> T checkNotNull(@Nullable T reference) {
        // Throws a NullPointerException with no message. Otherwise it returns the argument
        // unchanged, so the check can be used inline.
        if (reference == null) {
            throw new NullPointerException();
        }

        return reference;
    }

}
