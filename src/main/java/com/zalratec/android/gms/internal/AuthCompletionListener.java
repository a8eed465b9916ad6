/*
 * Callback that reports a finished sign-in, or an error through the inherited onError.
 */
package com.zalratec.android.gms.internal;

public interface AuthCompletionListener extends ErrorListener {
    void onSignInComplete();
}
