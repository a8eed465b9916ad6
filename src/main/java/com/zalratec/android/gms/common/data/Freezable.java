package com.zalratec.android.gms.common.data;

/**
 * An object that can hand out a copy that stays valid after the data behind it is released.
 */
public interface Freezable<T> {
    T freeze();

    boolean isDataValid();
}
