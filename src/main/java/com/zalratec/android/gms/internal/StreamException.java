/*
 * IOException subtype carrying only a message, so IOException catch blocks also catch it.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String message) {
        super(message);
    }
}
