/*
 * A value macro that reports whether ad tracking is allowed, read from the shared advertising id
 * poller each time the runtime evaluates it.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

/**
 * Whether the user lets ads be tracked, from the advertising id info.
 */
final class AdvertisingTrackingEnabledMacro extends Macro {
    private static final String ID = FunctionType.ADVERTISING_TRACKING_ENABLED.toString();
    private final AdvertisingIdPoller poller;

    public AdvertisingTrackingEnabledMacro(Context context) {
        super(ID);
        this.poller = AdvertisingIdPoller.getInstance(context);
    }

    @Override
    public final boolean isCacheable() {
        // Never cacheable, so a cached macro result can't hide a later change in the poller's
        // value.
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        // Inverted: limit-ad-tracking on gives false.
        return ValueConverter.toValue(!this.poller.isLimitAdTrackingEnabled());
    }
}
