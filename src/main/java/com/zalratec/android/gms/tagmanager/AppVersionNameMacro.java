/*
 * Macro that reports the host app's version name string, looked up the same way as the version
 * code. A missing package is logged with its name and the exception text, and the converter's
 * error value is returned. Results may be cached because isCacheable returns true.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AppVersionNameMacro extends Macro {
    private static final String ID = FunctionType.APP_VERSION_NAME.toString();
    private final Context mContext;

    public AppVersionNameMacro(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public ItemEntry evaluate(Map<String, ItemEntry> map) {
        try {
            // Same lookup as the version-code macro, but the versionName string is handed to the
            // converter.
            return ValueConverter.toValue(this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            String packageName = this.mContext.getPackageName();
            String message = e.getMessage();
            DebugLog.error(new StringBuilder((String.valueOf(packageName).length() + 25) + String.valueOf(message).length()).append("Package name ").append(packageName).append(" not found. ").append(message).toString());
            // Returning the error value keeps the checked NameNotFoundException from escaping
            // evaluate.
            return ValueConverter.getErrorValue();
        }
    }
}
