/*
 * Caches Drawables under arbitrary keys, evicting the least recently used first.
 */
package com.zalratec.android.gms.internal;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

/**
 * A LruCache for drawables.
 */
public final class DrawableCache extends LruCache<Object, Drawable> {
    public DrawableCache() {
        // Each entry counts as 1, so at most 10 are kept.
        super(10);
    }
}
