/*
 * Adapts an `ApiMethodImpl` call into an `ApiOperation` tagged with an operation type. This lets
 * queued operations do three things with the wrapped call: report it to a status listener, run it
 * against a connection's client, or fail it with a `Status`.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiOperation;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import android.os.DeadObjectException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

public final class ApiMethodCall<A extends ApiMethodImpl<? extends Result, Api.AnyClient>> extends ApiOperation {
    /**
     * The operation type is stored by the superclass, and the call is kept for the three overrides
     * below.
     */
    public ApiMethodCall(int operationType, A call) {
        super(operationType);
        apiCall = call;
    }

    @Override
    public final void notifyResult(@NonNull ClientStatusListener statusListener, boolean flag) {
        statusListener.notifyResult(apiCall, flag);
    }

    @Override
    public final void execute(ClientConnection<?> connection) throws DeadObjectException {
        // Hands the connection's client to `apiCall.zzb`; a `DeadObjectException` from it
        // propagates to the caller.
        apiCall.zzb(connection.getClient());
    }

    @Override
    public final void setFailedResult(@NonNull Status status) {
        apiCall.zzv(status);
    }

    /**
     * Assigned only in the constructor.
     */
    private A apiCall;
}
