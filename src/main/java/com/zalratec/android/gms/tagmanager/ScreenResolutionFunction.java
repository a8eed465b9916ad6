/*
 * Macro that reports the default display's size in pixels as a width-x-height string, such as
 * 1080x1920. It reads the size from the WindowManager on each evaluation.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class ScreenResolutionFunction extends Macro {
    private static final String ID = FunctionType.RESOLUTION.toString();
    private final Context mContext;

    public ScreenResolutionFunction(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Capacity 23 fits two ints of up to 11 characters each, sign included, plus the
        // separator.
        StringBuilder stringBuilder = new StringBuilder(23);
        stringBuilder.append(width).append("x").append(height);
        return ValueConverter.toValue(stringBuilder.toString());
    }
}
