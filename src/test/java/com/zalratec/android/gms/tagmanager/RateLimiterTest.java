/*
 * Checks two rate limiters. The default RateLimiter grants 60 calls in a row and refuses the 61st
 * while no time passes. RefreshRateLimiter is driven by a clock whose two methods both return the
 * `now` field, which the test moves forward step by step.
 */
package com.zalratec.android.gms.tagmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalratec.android.gms.common.util.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateLimiterTest {
    /**
     * The clock starts at 5000 ms, and the test moves it forward in place.
     */
    private long now = 5000L;

    @Test
    public void sixtyTokensThenRefused() {
        RateLimiter limiter = new RateLimiter();
        for (int i = 0; i < 60; i++) {
            assertTrue(limiter.isReady());
        }
        assertFalse(limiter.isReady());
    }

    @Test
    public void refreshRefusedTooSoonAndUntilATokenIsRegained() {
        Clock clock = new Clock() {
            @Override
            public long currentTimeMillis() {
                return now;
            }

            @Override
            public long elapsedRealtime() {
                return now;
            }
        };
        // Trace of the fake clock: at 5000 the call is granted; at 6000 and 16000 it is refused;
        // at 916000 it is granted again.
        RefreshRateLimiter limiter = new RefreshRateLimiter(1, 5, 900000L, 5000L, "refreshing", clock);
        assertTrue(limiter.isReady());
        now += 1000L;
        assertFalse(limiter.isReady());
        now += 10000L;
        assertFalse(limiter.isReady());
        now += 900000L;
        assertTrue(limiter.isReady());
    }
}
