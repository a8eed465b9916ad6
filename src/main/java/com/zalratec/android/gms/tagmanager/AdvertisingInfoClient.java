package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches the advertising id info for the poller; a failure gives null, and the poller tries again
 * later.
 */
final class AdvertisingInfoClient implements AdvertisingInfoFetcher {
    private final AdvertisingIdPoller poller;

    AdvertisingInfoClient(AdvertisingIdPoller poller) {
        this.poller = poller;
    }

    @Override
    public final AdvertisingIdClient.Info fetchInfo() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this.poller.mContext);
        } catch (RuntimeException e) {
            DebugLog.warnWithThrowable("AdvertisingIdClient unavailable.", e);
            return null;
        }
    }
}
