/*
 * Returns the device's Android ID from secure settings as a macro value, which the macro marks
 * cacheable.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.provider.Settings;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AndroidIdMacro extends Macro {
    private static final String ID = FunctionType.MOBILE_ADWORDS_UNIQUE_ID.toString();
    private final Context mContext;

    public AndroidIdMacro(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        // Looks up the "android_id" key through the context's content resolver on each evaluation.
        // A null result becomes the converter's error value.
        String androidId = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
        return androidId == null ? ValueConverter.getErrorValue() : ValueConverter.toValue(androidId);
    }
}
