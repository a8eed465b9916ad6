/*
 * Receives the Dynamic Links service's reply to a short-link request and settles the task source
 * given at construction through ApiTasks.setResultOrException.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ApiTasks;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a short-link task from the service's reply: the link on success, an ApiException
 * with the status otherwise.
 */
final class ShortLinkCallbacks extends DynamicLinksCallbacksStub {
    private final Context context;
    /**
     * The caller holds this source's task and sees the outcome there.
     */
    private final TaskCompletionSource<ShortDynamicLink> source;

    ShortLinkCallbacks(Context context, TaskCompletionSource<ShortDynamicLink> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public final void onShortLink(Status status, ShortDynamicLink link) {
        ApiTasks.setResultOrException(status, link, this.source);
    }

    @Override
    public final void onPendingDynamicLink(Status status, PendingLinkData data) {
        // This callback serves only short-link requests, so a pending-link reply throws instead of
        // being dropped silently.
        throw new UnsupportedOperationException();
    }
}
