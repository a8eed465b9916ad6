package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.Result;

/** The Drive calls that start from no resource. */
public interface DriveApi {

    OpenFileActivityBuilder newOpenFileActivityBuilder();

    /** Opened contents; null when opening failed. */
    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }
}
