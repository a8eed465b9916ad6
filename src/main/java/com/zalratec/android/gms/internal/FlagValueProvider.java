/*
 * Supplies a string flag's value by looking up the flag's name in the store's getAll() result on
 * each call, so it reflects the store's current contents.
 */
package com.zalratec.android.gms.internal;

final class FlagValueProvider implements ValueSupplier {
    private final ConfigFlag<String> flag;
    private final FlagStore source;

    FlagValueProvider(ConfigFlag<String> flag, FlagStore source) {
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return (String) this.source.getAll().get(this.flag.name);
    }
}
