/*
 * Macro that builds a readable device name from Build.MANUFACTURER and Build.MODEL, and reports
 * itself as cacheable.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Build;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class DeviceNameFunction extends Macro {
    private static final String ID = FunctionType.DEVICE_NAME.toString();

    public DeviceNameFunction() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        // Prefix the model with the manufacturer unless it already starts with it.
        if (!(str2.startsWith(str) || str.equals("unknown"))) {
            String valueOf = String.valueOf(str2);
            // The builder's capacity is the manufacturer length, one for the space, and the model
            // length.
            str2 = new StringBuilder(((String.valueOf(str).length() + 1) + String.valueOf(valueOf).length())).append(str).append(" ").append(valueOf).toString();
        }
        return ValueConverter.toValue(str2);
    }
}
