/*
 * Runnable that multiplies its stored seconds by 1000L, so the product is a long, and passes the
 * result to schedule on the owner's zzdpu field.
 */
package com.zalratec.android.gms.internal;

final class LocalDispatchPeriodTask implements Runnable {
    private int zzdpv;
    private LocalDispatchPeriod zzdpw;

    LocalDispatchPeriodTask(LocalDispatchPeriod owner, int delaySeconds) {
        this.zzdpw = owner;
        this.zzdpv = delaySeconds;
    }

    @Override
    public final void run() {
        this.zzdpw.zzdpu.schedule(this.zzdpv * 1000L);
    }
}
