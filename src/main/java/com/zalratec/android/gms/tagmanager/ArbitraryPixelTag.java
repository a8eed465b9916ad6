/*
 * A tag function that reads its URL argument and hands it to the hit sender from the provider. The
 * provider is built over a store for the given context, so each tag instance has its own provider.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.Map;

/**
 * A tag that requests the URL property (a tracking pixel) through the rate-limited sender.
 */
final class ArbitraryPixelTag extends SideEffectMacro {
    private static final String ID = FunctionType.ARBITRARY_PIXEL.toString();
    private static final String URL = ParamKey.URL.toString();
    private final HitSenderProvider senderProvider;

    public ArbitraryPixelTag(Context context) {
        super(ID, URL);
        this.senderProvider = new HitSenderProvider(new StoreFactory(context));
    }

    @Override
    public final void execute(Map<String, ItemEntry> map) {
        String url = ValueConverter.getString(map.get(URL));
        if (url == ValueConverter.getEmptyString()) {
            // When the converter yields its empty value, the tag logs a warning and sends nothing.
            DebugLog.warn("Arbitrary pixel tag without a URL.");
            return;
        }
        // Whatever accepts returns is not checked here.
        this.senderProvider.get().accepts(url);
    }
}
