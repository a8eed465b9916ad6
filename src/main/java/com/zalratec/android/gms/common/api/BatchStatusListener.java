/*
 * Handles the completion of each member call in a Batch, holding the batch's mLock. It ignores
 * results once the batch is canceled. A canceled result passes true to Batch.access$3200, and any
 * other unsuccessful one passes true to access$3400. Each result then decrements zzfjn. When the
 * count reaches zero, the batch either calls access$3700 or sets a BatchResult built from zzfjq.
 */
package com.zalratec.android.gms.common.api;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

final class BatchStatusListener implements PendingResult.StatusListener {
    private Batch zzfjr;

    BatchStatusListener(Batch batch) {

        this.zzfjr = batch;
    }

    @Override
    public final void onComplete(Status result) {

        synchronized (this.zzfjr.mLock) {
            if (this.zzfjr.isCanceled()) {
                return;
            }
            if (result.isCanceled()) {
                Batch.access$3200(this.zzfjr, true);
            } else if (!result.isSuccess()) {
                Batch.access$3400(this.zzfjr, true);
            }
            // zzfjn counts outstanding results, so only the last result to arrive reaches the zero
            // branch below. For example, with 3 calls, the third callback takes it from 1 to 0.
            this.zzfjr.zzfjn--;
            if (this.zzfjr.zzfjn == 0) {
                if (this.zzfjr.zzfjp) {
                    Batch.access$3700(this.zzfjr);
                } else {
                    Status status;
                    // When zzfjo is set the combined result carries status code 13, otherwise
                    // RESULT_SUCCESS.
                    if (this.zzfjr.zzfjo) {
                        status = new Status(13);
                    } else {
                        status = Status.RESULT_SUCCESS;
                    }
                    this.zzfjr.setResult(new BatchResult(status, this.zzfjr.zzfjq));
                }
            }
        }
    }
}
