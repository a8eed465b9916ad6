/*
 * Holds a status and an optional file as a DriveFileResult. The callback builds it with a new file
 * on success, and the request builds it with a null file on failure.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveFolder;

final class DriveFileResultImpl implements DriveFolder.DriveFileResult {
    private final Status mStatus;
    /**
     * Null whenever the result reports an error.
     */
    private final DriveFile zzgmf;

    /**
     * Both values are kept as given, with no checks.
     */
    public DriveFileResultImpl(Status status, DriveFile driveFile) {
        this.mStatus = status;
        this.zzgmf = driveFile;
    }

    @Override // com.zalratec.android.gms.drive.DriveFolder.DriveFileResult
    public final DriveFile getDriveFile() {
        return this.zzgmf;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }
}
