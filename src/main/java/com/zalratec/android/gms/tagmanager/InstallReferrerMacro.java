/*
 * Macro under the INSTALL_REFERRER id that returns the install referrer held by ReferrerStore,
 * optionally narrowed to the component named in its parameters.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.Map;

final class InstallReferrerMacro extends Macro {
    private static final String ID = FunctionType.INSTALL_REFERRER.toString();
    private static final String componentKey = ParamKey.COMPONENT.toString();
    private final Context context;

    public InstallReferrerMacro(Context context) {
        super(ID, new String[0]);
        this.context = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        // The component key is optional, because the constructor declares no required keys; when
        // it is absent, null is passed to ReferrerStore.
        String component = parameters.get(componentKey) != null?ValueConverter.getString(parameters.get(componentKey)):null;
        String value = ReferrerStore.getInstallReferrer(this.context, component);
        // A null referrer becomes the converter's error value instead of a null entry.
        return value != null?ValueConverter.toValue(value):ValueConverter.getErrorValue();
    }
}
