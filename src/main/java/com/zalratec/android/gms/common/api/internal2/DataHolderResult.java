/*
 * A Result pairing a Status with a DataHolder that subclasses read through the protected field;
 * release closes the holder and does nothing when it is null.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;

public class DataHolderResult implements Releasable, Result {
    protected final DataHolder dataHolder;
    private Status mStatus;

    protected DataHolderResult(DataHolder dataHolder, Status status) {
        this.mStatus = status;
        this.dataHolder = dataHolder;
    }

    @Override
    public Status getStatus() {
        return this.mStatus;
    }

    @Override
    public void release() {
        if (this.dataHolder != null) {
            this.dataHolder.close();
        }
    }
}
