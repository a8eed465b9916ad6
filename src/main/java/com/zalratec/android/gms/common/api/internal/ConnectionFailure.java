/*
 * Immutable pairing of a non-null ConnectionResult with an int code, read back through zzagu and
 * zzagt.
 */
package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.Preconditions;

final class ConnectionFailure {
    private final ConnectionResult zzfmd;
    private final int zzfmc;

    /**
     * A null result fails here, so zzagu never returns null.
     */
    ConnectionFailure(ConnectionResult result, int errorCode) {
        Preconditions.checkNotNull(result);
        this.zzfmd = result;
        this.zzfmc = errorCode;
    }

    final int zzagt() {
        return this.zzfmc;
    }

    final ConnectionResult zzagu() {
        return this.zzfmd;
    }
}
