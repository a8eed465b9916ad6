package com.zalratec.android.gms.common.api.internal2;

/**
 * Callback notified on completion.
 *
 */
public interface OnCompleteCallback {

    /**
     * Takes no arguments, so it reports only that completion happened, not the outcome.
     */
    void onComplete();

}
