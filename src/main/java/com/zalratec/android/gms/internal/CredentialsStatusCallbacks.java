/*
 * Callbacks for operations whose reply is only a Status. zze forwards that Status to the held
 * result holder, and any other reply falls through to the base methods, which throw.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

final class CredentialsStatusCallbacks extends CredentialsCallbacksBase {
    private com.zalratec.android.gms.common.api.internal.ApiResultHolder<Status> zzedh;

    CredentialsStatusCallbacks(com.zalratec.android.gms.common.api.internal.ApiResultHolder<Status> resultHolder) {
        this.zzedh = resultHolder;
    }

    @Override // com.zalratec.android.gms.internal.CredentialsCallbacksBase
    public final void zze(Status status) {
        this.zzedh.setResult(status);
    }
}
