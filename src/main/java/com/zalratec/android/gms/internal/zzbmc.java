package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal2.ListenerHolder;
import com.zalratec.android.gms.drive.DriveFile;

/**
 * Wraps a held listener. Each progress update becomes a zzbmd that is handed to the holder to
 * deliver.
 */
final class zzbmc implements DriveFile.DownloadProgressListener {
    private final ListenerHolder<DriveFile.DownloadProgressListener> zzglx;

    public zzbmc(ListenerHolder<DriveFile.DownloadProgressListener> listenerHolder) {
        this.zzglx = listenerHolder;
    }

    @Override // com.zalratec.android.gms.drive.DriveFile.DownloadProgressListener
    public final void onProgress(long bytesDone, long bytesTotal) {
        this.zzglx.postNotifier(new zzbmd(this, bytesDone, bytesTotal));
    }
}
