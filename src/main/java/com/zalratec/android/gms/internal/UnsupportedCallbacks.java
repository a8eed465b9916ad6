/*
 * Base for callbacks that expect only one kind of result: each method here throws
 * UnsupportedOperationException, so any call a subclass does not handle fails at once. Every
 * method except onUploadComplete is final, so that is the only callback a subclass can override.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;

class UnsupportedCallbacks extends ClearcutLoggerCallbacksStub
{
    @Override
    public final void onLogEventIdAvailable(final Status status, final long n) {
        throw new UnsupportedOperationException();
    }

    /**
     * Left non-final so UploadResultCallback can route the upload status to its submission.
     */
    @Override
    public void onUploadComplete(final Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLogEventIdSaved(final Status status, final long n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLogEventResult(final Status status, final LogEventResponse logEventResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onEventsFlushed(final Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLogEventResponse(final Status status, final LogEventResponse logEventResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLogEventBatches(final Status status, final LogEventBatch[] array) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSessionEnded(final Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataHolderLoaded(final DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }
}
