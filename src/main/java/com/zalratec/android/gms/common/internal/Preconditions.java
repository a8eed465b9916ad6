/*
 * Static argument, state and thread checks that throw the matching unchecked exception when a
 * condition fails and otherwise return quietly. The reference and string checks hand their
 * argument back, so callers can validate and assign in one expression. Each check comes in a
 * message-free form and a form taking a message object.
 */
package com.zalratec.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;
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

    @NonNull
    public static <T> T checkNotNull(@Nullable T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null", and calls toString on any
            // other message object only when the check fails.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static String checkNotEmpty(String string) {
        // The null test runs first, so isEmpty is never called on null; a string of only spaces is
        // not empty and passes.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /** Fails unless called on the thread of the handler's looper. */
    public static void zza(Handler handler) {
        // A thread without a looper gets null from myLooper and so fails; a null handler throws
        // NullPointerException before the comparison.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
