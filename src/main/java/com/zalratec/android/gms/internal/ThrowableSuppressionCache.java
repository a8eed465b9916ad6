/*
 * Maps throwables, keyed by identity through ThrowableReference, to lists of throwables. Every
 * lookup first drains the reference queue and removes each dequeued reference from the map.
 */
package com.zalratec.android.gms.internal;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableSuppressionCache {
    private final ConcurrentHashMap<ThrowableReference, List<Throwable>> suppressedMap;
    private final ReferenceQueue<Throwable> referenceQueue;

    ThrowableSuppressionCache() {
        // Sets an initial capacity of 16, a load factor of 0.75 and a concurrency level of 10.
        this.suppressedMap = new ConcurrentHashMap<ThrowableReference, List<Throwable>>(16, 0.75f, 10);
        this.referenceQueue = new ReferenceQueue<Throwable>();
    }

    public final List<Throwable> getSuppressed(Throwable th, boolean purge) {
        for (Reference<? extends Throwable> reference = this.referenceQueue.poll(); reference != null; reference =
                this.referenceQueue.poll()) {
            this.suppressedMap.remove(reference);
        }

        // A temporary key built from th finds the stored entry because equality compares the
        // identity hash and the referent, not the key objects themselves.
        ThrowableReference throwableReference = new ThrowableReference(th, null);
        List<Throwable> throwableList = this.suppressedMap.get(throwableReference);
        return throwableList;
    }
}
