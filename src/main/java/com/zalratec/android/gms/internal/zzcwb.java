package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.zzan;

/**
 * Adds connect and three further operations to the Api.Client contract.
 */
public interface zzcwb extends Api.Client {
    void connect();

    void zza(zzan accountAccessor, boolean flag);

    void zza(zzcwh callbacks);

    void zzbcq();
}
