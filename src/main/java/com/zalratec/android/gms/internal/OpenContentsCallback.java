/*
 * Turns callback events for opening file contents into a DriveContentsResult. onError and
 * onCompletion each set a result on the holder in zzfzm, while onChangeList only forwards progress
 * to the optional listener in zzgpa and sets nothing.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveFile;

final class OpenContentsCallback extends EmptyCallbackAdapter {
    private final DriveFile.DownloadProgressListener zzgpa;
    private final com.zalratec.android.gms.common.api.internal.ApiResultHolder<DriveApi.DriveContentsResult> zzfzm;

    /**
     * The holder must be non-null because each result call uses it directly; the listener may be
     * null.
     */
    OpenContentsCallback(com.zalratec.android.gms.common.api.internal.ApiResultHolder<DriveApi.DriveContentsResult> holder,
            DriveFile.DownloadProgressListener listener) {
        this.zzfzm = holder;
        this.zzgpa = listener;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        // An error result carries the failing status and no contents.
        this.zzfzm.setResult(new DriveContentsResultImpl(status, null));
    }

    @Override
    public final void onCompletion(StatusEvent statusEvent) throws RemoteException {
        Status status;
        // zzgog chooses status code -1 instead of Status.RESULT_SUCCESS. Either way the result carries
        // contents built from zzglp.
        if (statusEvent.completed) {
            status = new Status(-1);
        } else {
            status = Status.RESULT_SUCCESS;
        }
        this.zzfzm.setResult(new DriveContentsResultImpl(status, new DriveContentsImpl(statusEvent.changeSet)));
    }

    @Override
    public final void onChangeList(ChangeListEvent changeListEvent) throws RemoteException {
        // A null listener drops progress; startTime and endTime become the two arguments of
        // onProgress, in that order.
        if (this.zzgpa != null) {
            this.zzgpa.onProgress(changeListEvent.startTime, changeListEvent.endTime);
        }
    }
}
