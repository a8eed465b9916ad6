package com.zalratec.android.gms.drive.events;

import com.zalratec.android.gms.drive.DriveContents;

/**
 * Hears how opening a file goes: download progress, then the opened contents or the error.
 */
public abstract class OpenFileCallback {
    public abstract void onProgress(long bytesDownloaded, long bytesExpected);

    public abstract void onContents(DriveContents contents);

    public abstract void onError(Exception e);
}
