/*
 * Factory that returns, on each create call, the TagManagerSender instance obtained for its stored
 * context, typed as a UrlFilter.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

final class StoreFactory implements HitSenderProvider.Factory {
    private Context context;

    StoreFactory(Context context) {
        this.context = context;
    }

    @Override
    public final UrlFilter create() {
        return TagManagerSender.getInstance(this.context);
    }
}
