package com.zalratec.android.gms.tagmanager;

/**
 * Makes the hit sender the first time it is asked for, so nothing is set up until a hit is sent.
 */
final class HitSenderProvider {
    private final Factory factory;
    private UrlFilter sender;

    interface Factory {
        UrlFilter create();
    }

    HitSenderProvider(Factory factory) {
        this.factory = factory;
    }

    final synchronized UrlFilter get() {
        if (this.sender == null) {
            this.sender = this.factory.create();
        }
        return this.sender;
    }
}
