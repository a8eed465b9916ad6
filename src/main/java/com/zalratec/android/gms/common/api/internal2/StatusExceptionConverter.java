package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Converts a {@link Status} to an Exception via {@link #createException(Status)}.
 */
public interface StatusExceptionConverter {
    /**
     * Maps a Status to the exception that reports it.
     */
    Exception createException(Status status);
}
