package com.zalratec.android.gms.internal;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveId;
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

    /** Contents the host in this process opened; they carry no request id. */
    public DriveContentsImpl(DriveId driveId, int mode, ParcelFileDescriptor descriptor) {
        this(new ParcelableContents(descriptor, 0, mode, driveId, mode != com.zalratec.android.gms.drive.DriveFile.MODE_READ_ONLY, null));
    }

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
        closed = true;
        return apiClient.enqueue(new DriveApiRequest<Status>(apiClient) {
            @Override
            protected void doExecute(Api.AnyClient anyClient) throws RemoteException {
                DriveClient2 client = (DriveClient2) anyClient;
                boolean written = ((LocalDriveService) client.getService()).commitContents(driveId, descriptor, changeSet == null ? null : changeSet.getChanges());
                // Code 8: the service could not write the file back.
                setResult(written ? Status.RESULT_SUCCESS : new Status(8, "Commit failed"));
            }

            @Override
            protected Status zzb(Status status) {
                return status;
            }
        });
    }

    @Override
    public final void discard(GoogleApiClient apiClient) {
        if (closed) {
            throw new IllegalStateException("DriveContents already closed.");
        }
        closed = true;
        apiClient.enqueue(new DriveApiRequest<Status>(apiClient) {
            @Override
            protected void doExecute(Api.AnyClient anyClient) throws RemoteException {
                DriveClient2 client = (DriveClient2) anyClient;
                ((LocalDriveService) client.getService()).discardContents(driveId, descriptor);
                setResult(Status.RESULT_SUCCESS);
            }

            @Override
            protected Status zzb(Status status) {
                return status;
            }
        }).setResultCallback(new DiscardResultCallback(this));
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
