/*
 * Runnable that fires a list of events in order on whatever thread runs it. When the dispatcher's
 * logger has debug enabled, it first logs each event as "Raising " plus the event's text.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.Iterator;

final class EventRaiser implements Runnable {
    private EventDispatcher dispatcher;
    private ArrayList events;

    EventRaiser(EventDispatcher dispatcher, ArrayList arrayList) {
        this.dispatcher = dispatcher;
        this.events = arrayList;
    }

    @Override
    public final void run() {
        Iterator it = this.events.iterator();
        while (it.hasNext()) {
            Event event = (Event) it.next();
            // Checking first avoids building the log text when debug output is off.
            if (this.dispatcher.logger.logsDebug()) {
                Logger logger = this.dispatcher.logger;
                String valueOf = String.valueOf(event.toString());
                logger.debug(valueOf.length() != 0 ? "Raising ".concat(valueOf) : new String("Raising "), null);
            }
            event.fire();
        }
    }
}
