package com.zalratec.android.gms.internal;

import android.os.ParcelFileDescriptor;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ExecutionOptions;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.ParcelableContents;

import util.AppLogger;

/**
 * Opened contents of a Drive file. They are used once: after commit, discard or closeContents
 * they are closed and a second commit or discard fails.
 */
public final class DriveContentsImpl implements DriveContents {
    private static final String TAG = "DriveContentsImpl";
    static final AppLogger logger = AppLogger.INSTANCE;
    private final DriveId driveId;
    private final int mode;
    private final ParcelFileDescriptor descriptor;
    /** The contents as the service knows them; its request id names them in later calls. */
    final ParcelableContents request;
    private boolean closed;

    /** Contents as the service answered them. */
    public DriveContentsImpl(ParcelableContents contents) {
        this.request = contents;
        this.driveId = contents.getDriveId();
        this.mode = contents.getMode();
        this.descriptor = contents.getParcelFileDescriptor();
    }

    @Override
    public final ParcelableContents getContents() {
        return request;
    }

    @Override
    public final DriveId getDriveId() {
        return driveId;
    }

    @Override
    public final int getMode() {
        return mode;
    }

    @Override
    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return closed ? null : descriptor;
    }

    /** Read-only contents can't be committed. */
    @Override
    public final PendingResult<Status> commit(GoogleApiClient apiClient, final MetadataChangeSet changeSet) {
        if (closed) {
            throw new IllegalStateException("DriveContents already closed.");
        }
        if (mode == com.zalratec.android.gms.drive.DriveFile.MODE_READ_ONLY) {
            throw new IllegalStateException("Cannot commit contents opened with MODE_READ_ONLY");
        }
        // The service writes back what went through the descriptor; this side lets it go.
        closeContents();
        return apiClient.enqueue(new CommitContentsOperation(this, apiClient, changeSet == null ? new MetadataChangeSet.Builder().build() : changeSet, new ExecutionOptions(null, false, ExecutionOptions.CONFLICT_STRATEGY_OVERWRITE_REMOTE)));
    }

    @Override
    public final void discard(GoogleApiClient apiClient) {
        if (closed) {
            throw new IllegalStateException("DriveContents already closed.");
        }
        closeContents();
        apiClient.enqueue(new DiscardContentsOperation(this, apiClient)).setResultCallback(new DiscardResultCallback(this));
    }

    /** The contents are handed to the service; this object can't commit or discard them again. */
    @Override
    public final void markClosed() {
        closed = true;
    }

    @Override
    public final void closeContents() {
        if (!closed) {
            closed = true;
            try {
                descriptor.close();
            } catch (java.io.IOException e) {
                android.util.Log.w(TAG, "Error closing contents", e);
            }
        }
    }
}
