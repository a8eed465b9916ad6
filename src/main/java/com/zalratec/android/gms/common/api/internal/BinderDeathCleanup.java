package com.zalratec.android.gms.common.api.internal;

import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

/**
 * Cleanup for a result bound to a service binder, run on binder death or through zzc. All
 * references are weak so this listener keeps nothing alive.
 */
final class BinderDeathCleanup implements IBinder.DeathRecipient, ResultConsumedListener {
    private final WeakReference<BasePendingResult<?>> zzftb;
    private final WeakReference<com.zalratec.android.gms.common.api.zze> zzftc;
    private final WeakReference<IBinder> zzftd;

    BinderDeathCleanup(BasePendingResult<?> basePendingResult, com.zalratec.android.gms.common.api.zze weakInstanceRegistry, IBinder binder) {
        this.zzftc = new WeakReference<>(weakInstanceRegistry);
        this.zzftb = new WeakReference<>(basePendingResult);
        this.zzftd = new WeakReference<>(binder);
    }

    @Override
    public final void binderDied() {
        zzajk();
    }

    @Override
    public final void zzc(BasePendingResult<?> basePendingResult) {
        zzajk();
    }

    private final void zzajk() {
        BasePendingResult<?> basePendingResult = this.zzftb.get();
        com.zalratec.android.gms.common.api.zze weakInstanceRegistry = this.zzftc.get();
        // Skipped when the registry or result is gone, including when built with a null registry
        // as PendingResultTracker does.
        if (!(weakInstanceRegistry == null || basePendingResult == null)) {
            weakInstanceRegistry.remove(basePendingResult.zzagj());
        }
        IBinder binder = this.zzftd.get();
        if (binder != null) {
            try {
                // Also reached for ready results in PendingResultTracker that were never linked, so
                // NoSuchElementException is expected.
                binder.unlinkToDeath(this, 0);
            } catch (NoSuchElementException e) {
                // Not linked anymore
            }
        }
    }
}
