/*
 * Abstracts a single call that returns advertising ID info from AdvertisingIdClient.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoFetcher {
    AdvertisingIdClient.Info fetchInfo();
}
