/*
 * Rate-limits refreshes with a token bucket: isReady spends one token per allowed call, tokens
 * refill over time up to a cap of 5, and calls too close together are refused outright. All state
 * is read and changed under one lock.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.common.util.Clock;

final class RefreshRateLimiter implements ReadyCheck {
    private long lastCallTime;
    private final Object lock;
    private final int maxTokens;
    private final long minIntervalMillis;
    private final String name;
    private double tokens;
    private final long intervalMillis;
    private final Clock clock;

    public RefreshRateLimiter(int initialTokens, int maxTokens, long intervalMillis, long minIntervalMillis, String name, Clock clock) {
        this.lock = new Object();
        this.maxTokens = 5;
        this.tokens = Math.min(1, 5);
        this.intervalMillis = 900000L;
        this.minIntervalMillis = 5000L;
        this.name = name;
        this.clock = clock;
    }

    @Override
    public final boolean isReady() {
        synchronized (this.lock) {
            long currentTime = this.clock.currentTimeMillis();
            // A call within 5000 ms of the last counted call is refused without moving
            // lastCallTime.
            if (currentTime - this.lastCallTime < this.minIntervalMillis) {
                String str = this.name;
                DebugLog.warn(new StringBuilder(String.valueOf(str).length() + 34).append("Excessive ").append(str).append(" detected; call ignored.").toString());
                return false;
            }
            // Refill tokens in proportion to the time passed since the last call.
            if (this.tokens < ((double) this.maxTokens)) {
                // One token per 900000 ms. From 0 tokens, a call 450000 ms later gets 0.5 and is
                // refused but keeps it, so a call 450000 ms after that reaches 1.0 and passes. The
                // first call sees lastCallTime 0 and fills to 5.
                double recovered = (double) (currentTime - this.lastCallTime) / this.intervalMillis;
                if (recovered > 0.0) {
                    this.tokens = Math.min((double) this.maxTokens, this.tokens + recovered);
                }
            }
            this.lastCallTime = currentTime;
            if (this.tokens >= 1.0) {
                this.tokens -= 1.0;
                return true;
            }
            String str = this.name;
            DebugLog.warn(new StringBuilder(String.valueOf(str).length() + 34).append("Excessive ").append(str).append(" detected; call ignored.").toString());
            return false;
        }
    }
}
