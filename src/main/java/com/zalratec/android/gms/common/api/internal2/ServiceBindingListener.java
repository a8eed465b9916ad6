/*
 * Step 0 callback created per API in ConnectingState.begin and handed to that API's client by
 * ServiceBindingTask. Each result must arrive on the owner's looper thread and is handled under
 * the connecting lock: it is checked against step 0, recorded if it is a failure, and counted, and
 * the last reply starts step 1. The state is held weakly, so a result arriving after it has been
 * collected is dropped.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

import java.lang.ref.WeakReference;

final class ServiceBindingListener implements SignInResponseCallback {
    private final WeakReference<ConnectingState> connectingRef;
    private final Api<?> api;
    /**
     * Copied from optionalApis; decides whether ServiceBindingTask treats the client as optional
     * and how recordResult weighs its failure.
     */
    final boolean isOptional;

    public ServiceBindingListener(ConnectingState connecting, Api<?> api, boolean isOptional) {
        this.connectingRef = new WeakReference<>(connecting);
        this.api = api;
        this.isOptional = isOptional;
    }

    @Override
    public final void onConnectionResult(@NonNull ConnectionResult result) {
        boolean z = false;
        ConnectingState connecting = this.connectingRef.get();
        if (connecting != null) {
            if (Looper.myLooper() == connecting.client.owner.getLooper()) {
                z = true;
            }
            Preconditions.checkState(z, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            // The lock is released in finally, so an exception from recordResult or
            // startConnecting cannot leave it held.
            connecting.lock.lock();
            try {
                if (connecting.checkStep(0)) {
                    if (!result.isSuccess()) {
                        connecting.recordResult(result, this.api, this.isOptional);
                    }
                    // Successes are counted too; startConnecting still waits for sign-in when it
                    // is needed.
                    if (connecting.onStepComplete()) {
                        connecting.startConnecting();
                    }
                }
            } finally {
                connecting.lock.unlock();
            }
        }
    }
}
