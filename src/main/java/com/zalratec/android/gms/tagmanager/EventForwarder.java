/*
 * Listens to DataLayer changes and passes any pushed event name to TagManager.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.Map;

final class EventForwarder implements DataLayer.Listener {
    private TagManager tagManager;

    EventForwarder(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void onChanged(Map<String, Object> map) {
        Object event = map.get("event");
        // Changes without an "event" key are ignored; a non-string value is passed as its
        // toString().
        if (event != null) {
            this.tagManager.handleEvent(event.toString());
        }
    }
}
