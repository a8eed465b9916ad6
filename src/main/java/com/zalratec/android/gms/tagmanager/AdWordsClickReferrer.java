/*
 * Resolves a click referrer for the conversion id given in the macro's arguments, optionally
 * narrowed to one named component. Referrers come from ReferrerStore's shared cache; on a miss,
 * they are read from a private preferences file and the result is cached. A null result from
 * extraction becomes the error value.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class AdWordsClickReferrer extends Macro {
    private static final String ID = FunctionType.ADWORDS_CLICK_REFERRER.toString();
    private static final String componentKey = ParamKey.COMPONENT.toString();
    private static final String conversionIdKey = ParamKey.CONVERSION_ID.toString();
    private final Context context;

    public AdWordsClickReferrer(Context context) {
        super(ID, conversionIdKey);
        this.context = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        ItemEntry value;
        ItemEntry itemEntry = map.get(conversionIdKey);
        // With no conversion id there is nothing to look up, so the error value is returned at
        // once.
        if (itemEntry == null) {
            value = ValueConverter.getErrorValue();
        } else {
            String string = ValueConverter.getString(itemEntry);
            ItemEntry itemEntry2 = map.get(componentKey);
            // A missing component argument leaves str2 null, and that null is handed to
            // extractComponent unchanged.
            String str2 = itemEntry2 != null ? ValueConverter.getString(itemEntry2) : null;
            Context context = this.context;
            // Cached referrer for this conversion id, loaded from preferences on first use
            String str3 = ReferrerStore.referrerCache.get(string);
            if (str3 == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("gtm_click_referrers", 0);
                if (sharedPreferences != null) {
                    str3 = sharedPreferences.getString(string, "");
                } else {
                    str3 = "";
                }
                // An empty referrer is cached too, so later calls for the same id skip the
                // preferences read.
                ReferrerStore.referrerCache.put(string, str3);
            }
            str3 = ReferrerStore.extractComponent(str3, str2);
            value = str3 != null ? ValueConverter.toValue(str3) : ValueConverter.getErrorValue();
        }
        return value;
    }
}
