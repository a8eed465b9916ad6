package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal2.ListenerHolder;
import com.zalratec.android.gms.drive.DriveFile;

/**
 * Wraps a held listener. Each progress update becomes a DownloadProgressNotifier that is handed to the holder to
 * deliver.
 */
final class DownloadProgressForwarder implements DriveFile.DownloadProgressListener {
    private final ListenerHolder<DriveFile.DownloadProgressListener> zzglx;

    public DownloadProgressForwarder(ListenerHolder<DriveFile.DownloadProgressListener> listenerHolder) {
        this.zzglx = listenerHolder;
    }

    @Override // com.zalratec.android.gms.drive.DriveFile.DownloadProgressListener
    public final void onProgress(long bytesDone, long bytesTotal) {
        this.zzglx.postNotifier(new DownloadProgressNotifier(this, bytesDone, bytesTotal));
    }
}
