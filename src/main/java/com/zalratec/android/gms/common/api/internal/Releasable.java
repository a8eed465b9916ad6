package com.zalratec.android.gms.common.api.internal;

/**
 * A result holding resources that must be let go once it has been read.
 */
public interface Releasable {

    void release();
}
