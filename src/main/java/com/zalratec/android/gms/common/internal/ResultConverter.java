/*
 * Maps a Result to the value a completed task should carry.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.Result;

public interface ResultConverter<R extends Result, T> {
    T convert(R r);
}
