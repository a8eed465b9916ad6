/*
 * Posted by ServiceBindingTask for a client that requires Play services when the availability
 * check returned nonzero; when run it reports a ConnectionResult with code 16 and no resolution to
 * that client's callback.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

final class BindingErrorTask extends StateTask {
    private SignInResponseCallback listener;

    BindingErrorTask(ServiceBindingTask serviceBindingTask, ConnectionState connectionState, SignInResponseCallback listener) {
        super(connectionState);
        this.listener = listener;
    }

    @Override
    public final void performAction() {
        this.listener.onConnectionResult(new ConnectionResult(16, null));
    }
}
