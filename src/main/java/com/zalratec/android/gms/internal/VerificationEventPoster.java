package com.zalratec.android.gms.internal;

/**
 * Posts one VerificationEvent event to the callbacks list held in zzmcb.zzmbx.zzmbj.
 */
final class VerificationEventPoster implements Runnable {
    private VerificationEvent zzmca;
    private AuthTaskCallbacks zzmcb;

    VerificationEventPoster(AuthTaskCallbacks verificationState, VerificationEvent action) {
        zzmcb = verificationState;
        zzmca = action;
    }

    @Override
    public final void run() {
        // Locking the list keeps index 0 stable between the empty check and get(0); the callback
        // itself runs while the lock is held.
        synchronized (zzmcb.zzmbx.zzmbj) {
            // Only the first registered callbacks receive the event.
            if (!zzmcb.zzmbx.zzmbj.isEmpty()) {
                // If the list is empty, the event is dropped rather than queued.
                zzmca.zza(zzmcb.zzmbx.zzmbj.get(0));
            }
        }
    }
}
