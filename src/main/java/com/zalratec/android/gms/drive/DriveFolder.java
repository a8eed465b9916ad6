package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.Result;

/** A folder in Drive. */
public interface DriveFolder extends DriveResource {

    /** A file made in a folder; null when making it failed. */
    interface DriveFileResult extends Result {
        DriveFile getDriveFile();
    }

    /** A folder made in a folder; null when making it failed. */
    interface DriveFolderResult extends Result {
        DriveFolder getDriveFolder();
    }
}
