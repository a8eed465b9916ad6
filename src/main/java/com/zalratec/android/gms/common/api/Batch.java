package com.zalratec.android.gms.common.api;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;

import java.util.List;

/**
 * Waits for a set of pending results: its own result comes when the last of them is in, a
 * success when all succeeded, an error (13) when one failed; when one was canceled the batch is
 * canceled too. Canceling the batch cancels them all.
 */
public final class Batch extends BasePendingResult<BatchResult> {
    final Object mLock = new Object();
    /** Results still outstanding. */
    int zzfjn;
    /** Whether one of them failed. */
    boolean zzfjo;
    /** Whether one of them was canceled. */
    boolean zzfjp;
    final PendingResult<?>[] zzfjq;

    public Batch(List<PendingResult<?>> pendingResults, GoogleApiClient client) {
        super(client);
        this.zzfjn = pendingResults.size();
        this.zzfjq = pendingResults.toArray(new PendingResult<?>[this.zzfjn]);
        if (this.zzfjn == 0) {
            setResult(new BatchResult(Status.RESULT_SUCCESS, this.zzfjq));
            return;
        }
        for (PendingResult<?> pendingResult : this.zzfjq) {
            pendingResult.addStatusListener(new BatchStatusListener(this));
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        for (PendingResult<?> pendingResult : this.zzfjq) {
            pendingResult.cancel();
        }
    }

    @Override
    protected final BatchResult zzb(Status status) {
        return new BatchResult(status, this.zzfjq);
    }

    static void access$3200(Batch batch, boolean canceled) {
        batch.zzfjp = canceled;
    }

    static void access$3400(Batch batch, boolean failed) {
        batch.zzfjo = failed;
    }

    static void access$3700(Batch batch) {
        batch.cancel();
    }
}
