/*
 * Carries one progress pair from DownloadProgressForwarder to the held listener, replaying it
 * through onProgress when notified.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal2.Notifier;
import com.zalratec.android.gms.drive.DriveFile;

final class DownloadProgressNotifier implements Notifier {
    /**
     * Bytes done, as received by the forwarder.
     */
    private long zzgly;
    /**
     * Total bytes, as received by the forwarder.
     */
    private long zzglz;

    DownloadProgressNotifier(DownloadProgressForwarder listener, long bytesDone, long bytesTotal) {
        this.zzgly = bytesDone;
        this.zzglz = bytesTotal;
    }

    /**
     * With no listener left, the update is simply dropped.
     */
    @Override
    public final void onListenerUnavailable() {
    }

    /**
     * The target must be a DownloadProgressListener, or the cast throws.
     */
    @Override
    public final void onNotify(Object target) {
        ((DriveFile.DownloadProgressListener) target).onProgress(this.zzgly, this.zzglz);
    }
}
