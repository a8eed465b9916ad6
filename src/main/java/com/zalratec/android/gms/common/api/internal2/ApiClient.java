/*
 * Declares the contract for a client that connects to one or more APIs and runs calls on them.
 * Callers connect either asynchronously or by blocking, with or without a timeout, and can then
 * query the state and the result for each API. Calls are then either executed or enqueued.
 * `execute` and `enqueue` both return the same type T that they were given, so callers keep the
 * concrete call type.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public interface ApiClient {
    ConnectionResult blockingConnect();

    /**
     * Timed variant of `blockingConnect`; the wait is bounded by `timeout` interpreted in `unit`.
     */
    ConnectionResult blockingConnect(long timeout, TimeUnit unit);

    void connect();

    void disconnect();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    ConnectionResult getConnectionResult(@NonNull Api<?> api);

    boolean isConnected();

    boolean isConnecting();

    boolean registerCallback(OnCompleteCallback callback);

    void clearPending();

    void finishPending();

    <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(@NonNull T call);

    <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@NonNull T call);
}
