/*
 * Weak reference to a throwable whose equality and hash come from the referent's identity, so it
 * can act as a map key without keeping the throwable alive.
 */
package com.zalratec.android.gms.internal;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class ThrowableReference extends WeakReference<Throwable> {
    private final int identityHash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, null);
        if (throwable == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        // The identity hash is stored now because get() returns null once the throwable is
        // collected, and the key's hash must stay stable for map removal.
        this.identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;

        if (obj == null || obj.getClass() != getClass()) {
            result = false;
        } else if (this == obj) {
            result = true;
        } else {
            ThrowableReference reference = (ThrowableReference) obj;
            // Two distinct references match when their stored hashes agree and get() returns the
            // same object for both.
            if (this.identityHash != reference.identityHash
                    || get() != reference.get()) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
