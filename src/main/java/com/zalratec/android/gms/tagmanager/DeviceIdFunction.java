/*
 * Macro that returns the device's Android ID read from Settings.Secure, and reports itself as
 * cacheable.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.provider.Settings;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class DeviceIdFunction extends Macro {
    private static final String ID = FunctionType.DEVICE_ID.toString();
    private final Context mContext;

    public DeviceIdFunction(Context appContext) {
        super(ID);
        this.mContext = appContext;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        String string = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
        // A null result from the settings lookup becomes the converter's error value rather than a
        // string value.
        return string == null ? ValueConverter.getErrorValue() : ValueConverter.toValue(string);
    }
}
