/*
 * Collects one availability result per API key and completes a single task once every key known at
 * construction has reported: if any report failed, the task fails with an AvailabilityException
 * holding the map, otherwise it gets a null result.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.v4.util.ArrayMap;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.AvailabilityException;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.Set;

public final class ApiAvailabilityTracker {
    private final TaskCompletionSource<Void> zzfls = new TaskCompletionSource();
    private boolean zzflu = false;
    private int zzflt;
    private final ArrayMap<ApiKey<?>, ConnectionResult> zzfjm = new ArrayMap();

    public ApiAvailabilityTracker(Iterable<? extends GoogleApi<?>> clients) {
        Iterator iterator = clients.iterator();
        while (iterator.hasNext()) {
            this.zzfjm.put(((GoogleApi) iterator.next()).zzagb(), null);
        }
        // Counts distinct keys, since the map merges clients that share a key; two clients with
        // the same key give zzflt 1.
        this.zzflt = this.zzfjm.keySet().size();
    }

    public final Task<Void> getTask() {
        return this.zzfls.getTask();
    }

    public final void zza(ApiKey<?> key, ConnectionResult result) {
        this.zzfjm.put(key, result);
        this.zzflt--;
        if (!result.isSuccess()) {
            this.zzflu = true;
        }
        // The task settles only when the count reaches zero; with three keys, the third report
        // settles it and fails it if any of the three was unsuccessful.
        if (this.zzflt == 0) {
            if (this.zzflu) {
                this.zzfls.setException(new AvailabilityException(this.zzfjm));
            } else {
                this.zzfls.setResult(null);
            }
        }
    }

    public final Set<ApiKey<?>> zzago() {
        return this.zzfjm.keySet();
    }

    public final void zzagp() {
        this.zzfls.setResult(null);
    }
}
