/*
 * Process-wide URL filter that forwards URLs to a sender only while a rate limiter reports ready.
 * getInstance builds the single instance lazily under a lock, wiring a sender created from the
 * given Context to a new RateLimiter. Later calls ignore their Context and return the same object.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

public final class TagManagerSender implements UrlFilter {
    private static TagManagerSender instance;
    private static final Object lock = new Object();
    private TaskRunner urlSender;
    private ReadyCheck rateLimiter;

    private TagManagerSender(Context context) {
        this(HitSender.createSender(context), new RateLimiter());
    }

    private TagManagerSender(TaskRunner hitSender, ReadyCheck rateLimiter) {
        this.urlSender = hitSender;
        this.rateLimiter = rateLimiter;
    }

    public static UrlFilter getInstance(Context context) {
        UrlFilter tagManagerSender;
        synchronized (lock) {
            if (instance == null) {
                instance = new TagManagerSender(context);
            }
            tagManagerSender = instance;
        }
        return tagManagerSender;
    }

    @Override
    public final boolean accepts(String str) {
        // When ready, the URL goes to fetchUrl and true reports acceptance. Otherwise a warning is
        // logged and false signals the URL was dropped.
        if (this.rateLimiter.isReady()) {
            this.urlSender.fetchUrl(str);
            return true;
        }
        DebugLog.warn("Too many urls sent too quickly with the TagManagerSender, rate limiting invoked.");
        return false;
    }
}
