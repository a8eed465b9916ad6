/*
 * Supplies tokens from a FirebaseApp. getAccessToken starts a token fetch and attaches success and
 * failure listeners that run on the given scheduler. addIdTokenListener wraps each callback so
 * that token changes also arrive on that scheduler.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.FirebaseApp;

import java.util.concurrent.ScheduledExecutorService;

public final class TokenFetcher implements TokenProvider {
    final ScheduledExecutorService scheduler;
    private final FirebaseApp auth;

    public TokenFetcher(@NonNull FirebaseApp auth, @NonNull ScheduledExecutorService scheduler) {
        this.auth = auth;
        this.scheduler = scheduler;
    }

    @Override
    public final void addIdTokenListener(IdTokenCallback idTokenCallback) {
        IdTokenListener idTokenListener = new IdTokenListener(this, idTokenCallback);
        this.auth.addIdTokenListener(idTokenListener);
    }

    @Override
    public final void getAccessToken(boolean forceRefresh, @NonNull TokenCallback callback) {
        // Both listeners run on the scheduler, never on the thread that completes the task.
        this.auth.getToken(forceRefresh).addOnSuccessListener(this.scheduler, new TokenSuccessListener(this, callback)).addOnFailureListener(this.scheduler, new TokenFailureListener(this, callback));
    }
}
