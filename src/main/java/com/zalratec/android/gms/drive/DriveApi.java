package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;

/** The Drive calls that start from no resource. */
public interface DriveApi {

    OpenFileActivityBuilder newOpenFileActivityBuilder();

    /** Opened contents; null when opening failed. */
    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    /** The id a resource id names; null when the fetch failed. */
    interface DriveIdResult extends Result {
        DriveId getDriveId();
    }

    /** Query results; releasing the result releases its buffer. */
    interface MetadataBufferResult extends Result, Releasable {
        MetadataBuffer getMetadataBuffer();
    }

    /** The upload preferences; null when the request failed. */
    interface PreferencesResult extends Result {
        TransferPreferences getPreferences();
    }
}
