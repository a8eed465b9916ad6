package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Told how an auth call ended: its result, or a non-null status on failure.
 */
interface AuthTaskListener<ResultT> {
    void zza(ResultT result, Status status);
}
