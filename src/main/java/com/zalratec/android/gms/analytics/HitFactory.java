/*
 * Produces hits from a template: the constructor builds a finished Hit tied to this factory, and
 * build() copies it, lets onTrackerCreated fill the copy, then returns it. Dispatched hits reach
 * the backend through getBackend.
 */
package com.zalratec.android.gms.analytics;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HitFactory<T extends HitFactory> {
    private final Backend backend;
    private final List<Object> listeners;
    protected final Hit template;

    protected HitFactory(Backend backend, Clock clock) {
        super();
        Preconditions.checkNotNull(backend);
        this.backend = backend;
        this.listeners = new ArrayList<>();
        Hit hit = new Hit(this, clock);
        hit.finish();
        this.template = hit;
    }

    /**
     * Empty hook that subclasses override to set data types on each new hit before build returns
     * it.
     */
    protected void onTrackerCreated(Hit hit) {
    }

    // The builder's own hook fills the hit first; the listeners hold nothing to call.
    protected final void notifyListeners(Hit hit) {
        this.onTrackerCreated(hit);
        Iterator<Object> iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            iterator.next();
        }
    }

    public Hit build() {
        Hit hit = this.template.copy();
        this.notifyListeners(hit);
        return hit;
    }

    protected final Backend getBackend() {
        return this.backend;
    }
}
