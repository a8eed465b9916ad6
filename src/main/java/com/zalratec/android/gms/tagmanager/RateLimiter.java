/*
 * Limits how often a caller may proceed. isReady first refills tokens by elapsed time, then takes
 * one if at least one is available. All reads and writes of the token state happen under a single
 * lock.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.common.util.DefaultClock;

// Token bucket: one token is refilled per interval, up to maxTokens.
final class RateLimiter implements ReadyCheck {
    private final Object lock = new Object();
    private final int maxTokens = 60;
    private double tokens;
    private final long refillIntervalMillis = 2000;
    private long lastRefillTime;
    private final Clock clock = DefaultClock.getInstance();

    public RateLimiter() {
        this.tokens = (double) this.maxTokens;
    }

    @Override
    public final boolean isReady() {
        synchronized (this.lock) {
            long currentTimeMillis = this.clock.currentTimeMillis();
            if (this.tokens < ((double) this.maxTokens)) {
                // Refill is fractional: 3000 ms since the last call adds 1.5 tokens. Because
                // tokens starts at 60, the first call skips this branch.
                double refill = ((double) (currentTimeMillis - this.lastRefillTime)) / ((double) this.refillIntervalMillis);
                if (refill > 0.0d) {
                    this.tokens = Math.min((double) this.maxTokens, this.tokens + refill);
                }
            }
            // This is set on every call, even when the bucket is full, so time spent full never
            // builds up extra tokens.
            this.lastRefillTime = currentTimeMillis;
            boolean acquired;
            // With 0.7 tokens the call is refused and a warning is logged; about 600 ms more must
            // pass before the next token is available.
            if (this.tokens >= 1.0d) {
                this.tokens -= 1.0d;
                acquired = true;
            } else {
                DebugLog.warn("No more tokens available.");
                acquired = false;
            }
            return acquired;
        }
    }
}
