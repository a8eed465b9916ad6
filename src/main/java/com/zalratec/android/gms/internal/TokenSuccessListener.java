/*
 * Passes the token of a successful fetch to the TokenCallback.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.tasks.OnSuccessListener;
import com.zalratec.pdffile.auth.AuthResult;

final class TokenSuccessListener implements OnSuccessListener {
    private TokenCallback callback;

    TokenSuccessListener(TokenFetcher tokenFetcher, TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result must be an AuthResult; anything else throws ClassCastException here.
        AuthResult authResult = (AuthResult) o;
        this.callback.onTokenResult(authResult.getToken());
    }
}
