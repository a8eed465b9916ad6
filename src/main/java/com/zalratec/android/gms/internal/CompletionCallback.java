package com.zalratec.android.gms.internal;

/**
 * Told of a server request's outcome: a null status for success, else its status and reason.
 */
public interface CompletionCallback {
    void onResult(String status, String reason);
}
