/*
 * Posted by ServiceBindingTask when the availability check fails and the attempt cannot continue;
 * when run it ends the connecting attempt by passing the stored result to
 * ConnectingState.reportFailure.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.ConnectionResult;

final class ErrorResultTask extends StateTask {
    private ServiceBindingTask outerTask;
    private ConnectionResult errorResult;

    ErrorResultTask(ServiceBindingTask outerTask, ConnectionState connectionState, ConnectionResult errorResult) {
        super(connectionState);
        this.outerTask = outerTask;
        this.errorResult = errorResult;
    }

    @Override
    public final void performAction() {
        this.outerTask.connecting.reportFailure(this.errorResult);
    }
}
