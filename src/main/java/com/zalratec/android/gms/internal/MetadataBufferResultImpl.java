/*
 * Result value holding a status, an optional metadata buffer and a flag that marks whether the
 * data is complete; release frees the buffer when there is one.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.MetadataBuffer;

public final class MetadataBufferResultImpl implements DriveApi.MetadataBufferResult {
    private final Status mStatus;
    private final boolean isComplete;
    private final MetadataBuffer metadataBuffer;

    public MetadataBufferResultImpl(Status mStatus, MetadataBuffer metadataBuffer,boolean isComplete) {
        this.mStatus = mStatus;
        this.metadataBuffer = metadataBuffer;
        this.isComplete = isComplete;
    }

    @Override
    public final MetadataBuffer getMetadataBuffer() {
        return this.metadataBuffer;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }

    @Override
    public final void release() {
        // The buffer is null in results built from a status alone, so for them release does
        // nothing.
        if (this.metadataBuffer != null) {
            this.metadataBuffer.release();
        }
    }
}
