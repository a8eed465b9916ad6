/*
 * Turns a status callback into a Status for the waiting result holder. It takes a resolution
 * pendingIntent from the bundle when one is present; a null bundle gives a status without one.
 */
package com.zalratec.android.gms.plus.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;

final class StatusResultCallback extends PlusCallbackAdapter {
    private final ApiResultHolder<Status> callback;

    public StatusResultCallback(ApiResultHolder<Status> resultHolder) {
        callback = resultHolder;
    }

    @Override
    public final void onStatusResult(int status, Bundle context) {
        Status status2 = new Status(status, null, context != null ? (PendingIntent) context.getParcelable("pendingIntent") : null);
        callback.setResult(status2);
    }
}
