/*
 * Turns a failed token fetch into a result for the TokenCallback.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.tasks.OnFailureListener;
import com.zalratec.pdffile.AuthException;

final class TokenFailureListener implements OnFailureListener {
    private TokenCallback callback;

    TokenFailureListener(TokenFetcher tokenFetcher, TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        // These exception types are reported as a missing token rather than as an error.
        boolean noToken = e instanceof AuthException || e instanceof com.zalratec.android.gms.internal.AuthException;

        if (noToken) {
            this.callback.onTokenResult(null);
        } else {
            this.callback.onError(e.getMessage());
        }

    }
}
