/*
 * Filters service callbacks for one change listener. addEventType fills a type list under that
 * list's own lock, and onEvent checks each incoming event against the list before posting it to
 * the handler's looper. A type has to be added before its events arrive, or those events are
 * dropped.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.zalratec.android.gms.drive.events.ChangeEvent;
import com.zalratec.android.gms.drive.events.ChangeListener;
import com.zalratec.android.gms.drive.events.DriveEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The event callback the service calls for a registered listener: events of the added types are
 * handed to the listener on the given looper, others are dropped.
 */
final class ChangeEventService extends EventCallbackStub {
    private final Handler handler;
    private final int listenerType;
    private final ChangeListener listener;
    private final List<Integer> eventTypes = new ArrayList<>();

    ChangeEventService(Looper looper, Context context, int listenerType, ChangeListener listener) {
        this.handler = new Handler(looper);
        this.listenerType = listenerType;
        this.listener = listener;
    }

    final void addEventType(int type) {
        synchronized (eventTypes) {
            eventTypes.add(type);
        }
    }

    @Override
    public final void onEvent(DriveEventResponse changeEvent) throws RemoteException {
        final DriveEvent event = changeEvent.zzaov();
        synchronized (eventTypes) {
            // The membership check takes the same lock as addEventType, and the post happens after
            // the lock is released.
            if (!eventTypes.contains(event.getType())) {
                return;
            }
        }
        // Only listener type 1 receives anything, and only for ChangeEvent instances; every other
        // pairing is ignored.
        if (listenerType == 1 && event instanceof ChangeEvent) {
            handler.post(() -> listener.onChange((ChangeEvent) event));
        }
    }
}
