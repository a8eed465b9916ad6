package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.tagmanager.DebugLog;

/**
 * An abstraction for a rate limiter design which is based on the leaky bucket model. This
 * implementation does not perform a sleep or a blocking wait if we exceed the maximum
 * expected task frequency, it simply ignores the execution.
 */
public final class RateLimiter {
  /**
   * A synchronization lock object to protect the internal state.
   */
  private final Object lock = new Object();

  /**
   * The maximum number of tokens in the bucket.
   */
  private final int maxTokens = 60;
  /**
   * The bucket starts full, so the first 60 calls succeed as a burst.
   */
  private double availableTokens = maxTokens;

  /**
   * The last time the bucket was refilled, using the clock interface.
   */
  private long lastRefillTime;

  /**
   * The number of milliseconds needed to create one additional token.
   */
  private final long refillIntervalMillis = 2000L;

  /**
   * Tag to identify the rate limiter in logs.
   */
  private final String tag;

  /**
   * The clock used to track time.
   */
  private final Clock clock;

  private RateLimiter(int maxTokens, long refillIntervalMillis, String tag, Clock clock) {
    this.tag = tag;
    this.clock = clock;
  }

  /**
   * Creates a rate limiter that permits the specified number of events (max tokens) with the
   * specified period (one token is added per refill interval) using the specified clock.
   *
   * @param tag to use for production logs
   * @param clock to use for tracking time
   */
  public RateLimiter(String tag, Clock clock) {
    // A limit of 60 tokens with one token per 2000 ms gives a sustained rate of 30 calls per
    // minute.
    this(60, 2000L, tag, clock);
  }

  /**
   * Try to acquire an additional token. Tokens are refilled according to the time elapsed
   * since the last call.
   *
   * @return true if a token was acquired, false if we exceeded our expected maximum task
   * frequency.
   */
  public boolean tryAcquire() {
    synchronized (lock) {
      long currentTime = clock.currentTimeMillis();
      // A full bucket earns no tokens, and lastRefillTime is still reset below, so idle time while
      // full is not banked.
      if (availableTokens < maxTokens) {
        // If we've been granted tokens, update the current number of tokens
        // available.
        double grantedTokens = (double) (currentTime - lastRefillTime) / refillIntervalMillis;
        // Fractional tokens are kept, so 5000 ms elapsed adds 2.5 tokens. A clock that moves
        // backwards gives a negative value, which is ignored.
        if (grantedTokens > 0.0) {
          availableTokens = Math.min(maxTokens, availableTokens + grantedTokens);
        }
      }
      // This is updated on every call, including rejected ones, so each interval is counted only
      // once.
      lastRefillTime = currentTime;

      // see if we can acquire a token
      if (availableTokens >= 1) {
        // If we have a token, decrement the number of available tokens.
        availableTokens -= 1;
        return true;
      } else {
        // No token available: log and ignore the call.
        DebugLog.warn("Excessive " + tag  + " detected; call ignored.");
        return false;
      }
    }
  }
}
