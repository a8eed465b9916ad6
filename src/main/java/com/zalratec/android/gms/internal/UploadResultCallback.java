/*
 * Completes a LogEventSubmission with the status from onUploadComplete; every other callback still
 * throws through its parent.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

final class UploadResultCallback extends UnsupportedCallbacks
{
    private LogEventSubmission submission;

    UploadResultCallback(final LogEventSubmission submission) {
        this.submission = submission;
    }

    @Override
    public final void onUploadComplete(final Status result) {
        this.submission.setResult(result);
    }
}
