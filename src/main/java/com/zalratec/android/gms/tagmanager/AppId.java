/*
 * Macro that ignores its arguments and returns the package name of the context it was built with,
 * wrapped as a value, and reports itself cacheable.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AppId extends Macro {
    private static final String ID = FunctionType.APP_ID.toString();
    private final Context mContext;

    public AppId(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        // The argument map is unused, so the result depends only on mContext.
        return ValueConverter.toValue(this.mContext.getPackageName());
    }
}
