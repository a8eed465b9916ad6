/*
 * Turns a people-loaded binder callback into a LoadPeopleResult and sets it on the waiting result
 * holder. Status callbacks keep the adapter's empty handling.
 */
package com.zalratec.android.gms.plus.internal;

import android.app.PendingIntent;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.plus.People;

final class LoadPeopleCallback extends PlusCallbackAdapter {
    private final ApiResultHolder<People.LoadPeopleResult> callback;

    public LoadPeopleCallback(ApiResultHolder<People.LoadPeopleResult> resultHolder) {
        callback = resultHolder;
    }

    @Override
    public final void onPeopleLoaded(DataHolder dataHolder, String token) {
        // A pendingIntent stored in the holder's metadata becomes the status resolution; without
        // metadata the status has none.
        PendingIntent pendingIntent = dataHolder.getMetadata() != null
                ? (PendingIntent) dataHolder.getMetadata().getParcelable("pendingIntent") : null;
        Status status = new Status(dataHolder.getStatusCode(), null, pendingIntent);
        // On failure the holder is closed, unless already closed, and then dropped, so the result
        // carries a null person buffer rather than a failed data set.
        if (!status.isSuccess() && dataHolder != null) {
            if (!dataHolder.isClosed()) {
                dataHolder.close();
            }
            dataHolder = null;
        }
        callback.setResult(new LoadPeopleResultImpl(status, dataHolder, token));
    }
}
