/*
 * Sizer that gives every entry a size of 1, so a size-bounded cache counts entries; the
 * constructor ignores its cache argument.
 */
package com.zalratec.android.gms.tagmanager;

final class UnitSizer implements Sizer {
    UnitSizer(MemoryCache cache) {
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        return 1;
    }
}
