package com.zalratec.android.gms.drive;

import android.os.ParcelFileDescriptor;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

/** The opened contents of a file: read and write through the descriptor, then commit or discard. */
public interface DriveContents {

    DriveId getDriveId();

    int getMode();

    ParcelFileDescriptor getParcelFileDescriptor();

    /** The contents as the service knows them. */
    ParcelableContents getContents();

    /** Writes the contents back to the file; changeSet may be null. */
    PendingResult<Status> commit(GoogleApiClient apiClient, MetadataChangeSet changeSet);

    void discard(GoogleApiClient apiClient);

    /** Marks the contents as handed on, so that no second commit or discard is made. */
    void markClosed();

    /** Lets the contents go without writing them back. */
    void closeContents();
}
