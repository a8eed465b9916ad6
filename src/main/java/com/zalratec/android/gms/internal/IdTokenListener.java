/*
 * Adapts an IdTokenCallback to FirebaseApp token events. Each token is handed to the owning
 * TokenFetcher's scheduler, where a TokenDispatchTask passes its string to the callback.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.FirebaseApp;

final class IdTokenListener implements FirebaseApp.TokenListener {
    final IdTokenCallback listener;
    private TokenFetcher outer;

    IdTokenListener(TokenFetcher outer, IdTokenCallback listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onIdToken(@NonNull AuthToken authToken) {
        this.outer.scheduler.execute(new TokenDispatchTask(this, authToken));
    }
}
