/*
 * Keeps in-flight pending results in a synchronized set with weak keys. zzb adds a result and
 * installs PendingResultRemover as its consumed listener. zzajj fails every tracked result with
 * zzfsw. release detaches each result from the tracker. Results tied to a client are either
 * canceled or handed to a BinderDeathCleanup that watches the client's service binder.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    private static final BasePendingResult<?>[] zzfsx;
    private final ResultConsumedListener zzfsz;
    /**
     * Weak keys let results that are otherwise unreachable drop out of the set. Both loops iterate
     * over toArray snapshots, so removing entries inside a loop is allowed.
     */
    final Set<BasePendingResult<?>> zzfsy;

    // Detaches every tracked request; requests bound to a service stay tied to its binder's death.
    public final void release() {
        for (BasePendingResult basePendingResult : this.zzfsy.toArray(zzfsx)) {
            IBinder binder;
            // Drops the listener installed by zzb before this loop edits the set.
            basePendingResult.zza((ResultConsumedListener) null);
            // When zzagj is null, the result leaves the set only if zzagw returns true; otherwise
            // it stays tracked.
            if (basePendingResult.zzagj() == null) {
                if (basePendingResult.zzagw()) {
                    this.zzfsy.remove(basePendingResult);
                }
            } else {
                basePendingResult.setResultCallback(null);
                // This cast and lookup require that every result with a non-null zzagj is an
                // ApiMethodImpl whose key is present in zzfpr.
                binder = this.zzfpr.get(((ApiMethodImpl) basePendingResult).zzafu()).getServiceBrokerBinder();
                // A ready result is never linked to the binder. Its cleanup only runs when the
                // result is consumed.
                if (basePendingResult.isReady()) {
                    basePendingResult.zza(new BinderDeathCleanup(basePendingResult, null, binder));
                } else if (binder == null || !binder.isBinderAlive()) {
                    basePendingResult.zza((ResultConsumedListener) null);
                    basePendingResult.cancel();
                } else {
                    BinderDeathCleanup binderDeathListener = new BinderDeathCleanup(basePendingResult, null, binder);
                    basePendingResult.zza(binderDeathListener);
                    try {
                        binder.linkToDeath(binderDeathListener, 0);
                    } catch (RemoteException e) {
                        // linkToDeath throws when the binder's process has already died, so the
                        // result is canceled the same way as in the dead-binder branch.
                        basePendingResult.cancel();
                    }
                }
                this.zzfsy.remove(basePendingResult);
            }
        }
    }

    public PendingResultTracker(Map<Api.ClientKey<?>, Api.Client> map) {
        this.zzfsy = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        this.zzfsz = new PendingResultRemover(this);
        this.zzfpr = map;
    }

    public static final Status zzfsw;
    private final Map<Api.ClientKey<?>, Api.Client> zzfpr;

    public final void zzb(BasePendingResult<? extends Result> basePendingResult) {
        this.zzfsy.add(basePendingResult);
        basePendingResult.zza(this.zzfsz);
    }

    static {
        zzfsx = new BasePendingResult[0];
        zzfsw = new Status(8, "The connection to Google Play services was lost");
    }

    public final void zzajj() {
        BasePendingResult[] pendingResults = this.zzfsy.toArray(zzfsx);
        for (BasePendingResult basePendingResult : pendingResults) {
            // Each snapshot entry gets the same lost-connection status through zzw.
            basePendingResult.zzw(zzfsw);
        }
    }
}
