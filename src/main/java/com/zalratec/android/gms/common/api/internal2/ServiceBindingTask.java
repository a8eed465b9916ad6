/*
 * Step 0 work that begin submits to the executor: it checks Play services availability when some
 * client needs it, then either starts sign-in and connects each client with its
 * ServiceBindingListener, or posts an ErrorResultTask that fails the whole attempt. When
 * availability failed but the attempt can go on, clients needing Play services get a
 * BindingErrorTask instead of connecting.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.WorkerThread;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

import java.util.Map;

final class ServiceBindingTask extends ConnectingStateTask {
    final ConnectingState connecting;
    private final Map<Api.Client, ServiceBindingListener> clientCallbacks;

    public ServiceBindingTask(ConnectingState connecting, Map clientCallbacks) {
        super(connecting);
        this.connecting = connecting;
        this.clientCallbacks = clientCallbacks;
    }

    @Override
    @WorkerThread
    public final void performAction() {
        boolean activityHasDirectConnections = true;
        boolean hasSignInApis = false;
        boolean activityHasOptionalConnections = false;
        int playServicesCheck = 0;
        // The loop stops at the first non-optional client that needs Play services;
        // activityHasDirectConnections stays true only if every client checked needs them.
        for (Api.Client client : this.clientCallbacks.keySet()) {
            if (client.requiresGooglePlayServices()) {
                ServiceBindingListener listener = this.clientCallbacks.get(client);
                if (!listener.isOptional) {
                    hasSignInApis = true;
                    break;
                }
                activityHasOptionalConnections = true;
            } else {
                activityHasDirectConnections = false;
            }
        }
        // Availability is only checked when some client needs Play services
        if (hasSignInApis || activityHasOptionalConnections) {
            playServicesCheck = this.connecting.availability.isGooglePlayServicesAvailable(this.connecting.mContext);
        }
        // Goes on if the check passed, or if no required client needs Play services and some
        // client does not need them. Example: with a failed check, an optional Play services
        // client plus a plain client goes on, the optional one getting a BindingErrorTask and the
        // plain one connecting.
        if (playServicesCheck == 0 || (!hasSignInApis && !activityHasDirectConnections)) {
            if (this.connecting.needsSignIn) {
                // begin builds signInClient whenever it leaves needsSignIn true.
                this.connecting.signInClient.connect();
            }
            for (Api.Client client : this.clientCallbacks.keySet()) {
                SignInResponseCallback callbacks = this.clientCallbacks.get(client);
                if (client.requiresGooglePlayServices() && playServicesCheck != 0) {
                    // Posted through the manager rather than called directly from this task, like
                    // the ErrorResultTask below.
                    this.connecting.client.post(new BindingErrorTask(this, this.connecting, callbacks));
                } else {
                    client.connect(callbacks);
                }
            }
            return;
        }
        // The nonzero availability code becomes the ConnectionResult that ends the attempt.
        this.connecting.client.post(new ErrorResultTask(this, this.connecting, new ConnectionResult(playServicesCheck, null)));
    }
}
