/*
 * Base class that holds a flag's key and default value, and the no-argument constructor leaves
 * both null.
 */
package com.zalratec.android.gms.flags.impl;

/**
 * 类型化 Flag 的基类
 *
 */
public class
        FlagProvider<T> {
    protected final String key;
    protected final T defaultValue;

    protected FlagProvider() {
        this(null, null);
    }

    protected FlagProvider(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
