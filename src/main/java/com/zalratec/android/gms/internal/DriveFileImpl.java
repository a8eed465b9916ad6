/*
 * Represents one Drive file fixed by its DriveId and turns calls on it into queued requests.
 * getMetadata builds an anonymous request whose execute step calls the DriveService's getMetadata.
 * Exactly one of two callbacks then completes the pending result, with either the metadata or the
 * failure status. open checks the mode first and hands the work to OpenContentsOperation.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.Metadata;

/**
 * A Drive file named by its DriveId. Each call is queued on the GoogleApiClient and runs against
 * the connected Drive service.
 */
public final class DriveFileImpl implements DriveFile {
    /**
     * Set once at construction; every request built by this object uses it.
     */
    private final DriveId driveId;

    public DriveFileImpl(DriveId driveId) {
        this.driveId = driveId;
    }

    @Override
    public final DriveId getDriveId() {
        return driveId;
    }

    @Override
    public final PendingResult<MetadataResult> getMetadata(GoogleApiClient apiClient) {
        // doExecute runs only when the client is connected and casts the client it is given to
        // DriveServiceClient to reach the service.
        return apiClient.enqueue(new DriveApiRequest<MetadataResult>(apiClient) {
            @Override
            protected void doExecute(Api.AnyClient anyClient) throws RemoteException {
                ((DriveServiceClient) anyClient).getService().getMetadata(new FetchContentsRequest(driveId, false), new EmptyCallbackAdapter() {
                    @Override
                    public void onError(Status status) {
                        // Errors reuse zzb, so the result keeps the service's status and has null
                        // metadata.
                        setResult(zzb(status));
                    }

                    @Override
                    public void onContentsReady(ContentsReadyEvent event) {
                        // On success, the event's metadata is wrapped in MetadataImpl and paired
                        // with RESULT_SUCCESS.
                        setResult(new MetadataResultImpl(Status.RESULT_SUCCESS, new MetadataImpl(event.metadata)));
                    }
                });
            }

            @Override
            protected MetadataResult zzb(Status status) {
                // On any result built here for a failure, getMetadata returns null, so callers
                // must check getStatus first.
                return new MetadataResultImpl(status, null);
            }
        });
    }

    /** The listener hears of the download's progress. */
    @Override
    public final PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient apiClient, final int mode, final DownloadProgressListener listener) {
        // An unknown mode throws at once, before anything is queued on the client.
        if (mode != MODE_READ_ONLY && mode != MODE_WRITE_ONLY && mode != MODE_READ_WRITE) {
            throw new IllegalArgumentException("Invalid mode provided.");
        }
        return apiClient.enqueue(new OpenContentsOperation(this, apiClient, mode, listener));
    }

    /**
     * Pairs a status with metadata; it is built with null metadata only on the failure paths
     * above.
     */
    private static final class MetadataResultImpl implements MetadataResult {
        private final Status status;
        private final Metadata metadata;

        MetadataResultImpl(Status status, Metadata metadata) {
            this.status = status;
            this.metadata = metadata;
        }

        @Override
        public Metadata getMetadata() {
            return metadata;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }
}
