/*
 * Abstract class declaring remove(int), with a static WeakHashMap of zze values and a static lock
 * object.
 */
package com.zalratec.android.gms.common.api;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class zze {
    private static final Map<Object, zze> zzfkw = new WeakHashMap();
    private static final Object sLock = new Object();

    public abstract void remove(int i);
}
