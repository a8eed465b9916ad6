/*
 * Posts a batch of events to the main looper as one EventRaiser, so the events run together on the
 * main thread.
 */
package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Raises events on the main thread, in the order given.
 */
public final class EventDispatcher {
    final Logger logger = new Logger("EventRaiser");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void raiseEvents(List<? extends Event> events) {
        if (!events.isEmpty()) {
            // The list is copied, so changes the caller makes later do not reach the posted batch.
            // An empty list posts nothing.
            handler.post(new EventRaiser(this, new ArrayList<>(events)));
        }
    }
}
