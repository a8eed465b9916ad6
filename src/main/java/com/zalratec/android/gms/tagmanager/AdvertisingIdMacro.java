/*
 * Supplies the device advertising ID as a macro value, using the poller from
 * AdvertisingIdPoller.getInstance. The macro is not cacheable, so each evaluation asks the poller
 * again.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AdvertisingIdMacro extends Macro {
    private static final String ID = FunctionType.ADVERTISER_ID.toString();
    private final AdvertisingIdPoller poller;

    public AdvertisingIdMacro(Context context) {
        this(AdvertisingIdPoller.getInstance(context));
    }

    private AdvertisingIdMacro(AdvertisingIdPoller advertisingIdPoller) {
        super(ID);
        this.poller = advertisingIdPoller;
        // Requests the ID once during construction; the returned value is discarded.
        this.poller.getAdvertisingId();
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        String id = this.poller.getAdvertisingId();
        // A null ID becomes the converter's error value rather than an empty string.
        return id == null ? ValueConverter.getErrorValue() : ValueConverter.toValue(id);
    }
}
