/*
 * Macro that returns the user-visible application label of the context's own package, looked up
 * through the PackageManager. It returns the error value when the package info cannot be found.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AppName extends Macro {
    private static final String ID = FunctionType.APP_NAME.toString();
    private final Context mContext;

    public AppName(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        try {
            PackageManager packageManager = this.mContext.getPackageManager();
            // Flags 0 fetch only the basic ApplicationInfo, and its label is turned into a String
            // before wrapping.
            return ValueConverter.toValue(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.mContext.getPackageName(), 0)).toString());
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.errorWithThrowable("App name is not found.", e);
            return ValueConverter.getErrorValue();
        }
    }
}
