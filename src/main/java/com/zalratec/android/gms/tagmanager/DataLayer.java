/*
 * Holds one nested map model that updates are merged into and that is read by dotted keys. Updates
 * go through a queue that only one thread drains at a time. Each update is merged into the model,
 * handed to the store when it carries a lifetime, and then given to each listener in turn. The
 * pending queue and the processing flag share the queue's lock, and the model has a lock of its
 * own. The constructor asks the store to load its entries, and push waits briefly on loadLatch
 * before queuing.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The data layer: a model of values that pushes merge into, read by dotted key ("a.b"). Each push
 * is passed to the listeners after it is merged; pushes made while listeners run wait their turn.
 * A push holding "gtm.lifetime" ("30s", "10m", "2h", "1d" or milliseconds) is also kept in the
 * persistent store for that long; stored values are loaded before the first push is taken.
 */
public class DataLayer {
    public static final String EVENT_KEY = "event";

    /**
     * push waits on this latch for at most 200 ms per call and then goes ahead whether or not it
     * was counted down.
     */
    final CountDownLatch loadLatch = new CountDownLatch(1);
    private final Map<String, Object> model = new HashMap<String, Object>();
    /**
     * A copy-on-write list lets listeners be registered while a drain loop is iterating over them
     * without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final LinkedList<Map<String, Object>> pending = new LinkedList<Map<String, Object>>();
    private final PersistentStore store;
    /**
     * True while some thread is draining pending; read and written only under the pending lock.
     */
    private boolean processing;

    interface Listener {
        void onChanged(Map<String, Object> update);
    }

    interface PersistentStore {
        void loadEntries(EntryLoadCallback callback);

        void onDataPushed(List<KeyValue> values, long lifetimeMillis);

        void onDataRemoved(String keyPrefix);
    }

    static final class KeyValue {
        public final String key;
        public final Object mValue;

        KeyValue(String key, Object value) {
            this.key = key;
            this.mValue = value;
        }
    }

    DataLayer() {
        this(new EmptyDataLayerLoader());
    }

    DataLayer(PersistentStore store) {
        this.store = store;
        this.store.loadEntries(new DataLayerEntryLoader(this));
    }

    void registerListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void push(Map<String, Object> update) {
        try {
            this.loadLatch.await(200L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // After an interrupt the update is still pushed; only a warning is logged.
            DebugLog.warn("DataLayer.push: unexpected InterruptedException");
        }
        pushMap(update);
    }

    void pushMap(Map<String, Object> update) {
        synchronized (this.pending) {
            this.pending.add(update);
            // If another call is already draining, that loop will take this update, so this call
            // returns at once and its listeners may run on the other thread.
            if (this.processing) {
                return;
            }
            this.processing = true;
        }
        while (true) {
            Map<String, Object> next;
            synchronized (this.pending) {
                next = this.pending.poll();
                // Clearing processing under the same lock as the empty poll means a concurrently
                // added update is either taken by this loop or starts a new drain.
                if (next == null) {
                    this.processing = false;
                    return;
                }
            }
            synchronized (this.model) {
                merge(next, this.model);
            }
            // Persisting and notifying happen outside both locks; a listener that pushes only
            // enqueues, and its update is handled after the current one's listeners finish.
            persist(next);
            for (Listener listener : this.listeners) {
                listener.onChanged(next);
            }
        }
    }

    private void persist(Map<String, Object> update) {
        Object lifetime = update.get("gtm.lifetime");
        if (lifetime == null) {
            return;
        }
        // "30s" gives 30 * 1000 = 30000; "abc" or "-5s" gives 0 or less, so only a warning is
        // logged and nothing is stored.
        long millis = parseLifetime(lifetime.toString());
        if (millis <= 0) {
            DebugLog.warn("Unsupported gtm.lifetime: ".concat(lifetime.toString()));
            return;
        }
        List<KeyValue> values = new ArrayList<KeyValue>();
        flatten(update, "", values);
        this.store.onDataPushed(values, millis);
    }

    private static long parseLifetime(String lifetime) {
        String text = lifetime.trim();
        long unit = 1L;
        // A suffix is checked in the order s, m, h, d, and with no suffix the number is
        // milliseconds: "1500" gives 1500, "10m" gives 10 * 60000 = 600000.
        if (text.endsWith("s")) {
            unit = 1000L;
        } else if (text.endsWith("m")) {
            unit = 60000L;
        } else if (text.endsWith("h")) {
            unit = 3600000L;
        } else if (text.endsWith("d")) {
            unit = 86400000L;
        }
        try {
            return Long.parseLong(unit == 1L ? text : text.substring(0, text.length() - 1)) * unit;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * {a={b=1}, c=2} becomes "a.b"=1 and "c"=2; an entry whose full dotted path is "gtm.lifetime"
     * is skipped.
     */
    private static void flatten(Map<String, Object> map, String prefix, List<KeyValue> values) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = prefix + entry.getKey();
            if (key.equals("gtm.lifetime")) {
                continue;
            }
            if (entry.getValue() instanceof Map) {
                flatten((Map<String, Object>) entry.getValue(), key + ".", values);
            } else {
                values.add(new KeyValue(key, entry.getValue()));
            }
        }
    }

    /**
     * Maps already in the model are merged key by key, a new map is copied recursively into a
     * fresh HashMap, and a list replaces the old value as a new list with the same elements. So a
     * model {a=[1,2]} pushed {a=[3]} holds [3], and a non-map value replaces a map whole.
     */
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = entry.getValue();
            Object current = into.get(entry.getKey());
            if (value instanceof Map && current instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) current);
            } else if (value instanceof Map) {
                Map<String, Object> copy = new HashMap<String, Object>();
                merge((Map<String, Object>) value, copy);
                into.put(entry.getKey(), copy);
            } else if (value instanceof List) {
                into.put(entry.getKey(), new ArrayList<Object>((List<Object>) value));
            } else {
                into.put(entry.getKey(), value);
            }
        }
    }

    /** The value under a dotted key, or null. */
    public Object get(String key) {
        synchronized (this.model) {
            Object value = this.model;
            // With model {a={b=1}}, "a.b" gives 1, and "a.b.c" gives null because 1 is not a map.
            // The object returned is the one held in the model itself.
            for (String part : key.split("\\.")) {
                if (!(value instanceof Map)) {
                    return null;
                }
                value = ((Map<?, ?>) value).get(part);
                if (value == null) {
                    return null;
                }
            }
            return value;
        }
    }

    /** A dotted key and its value as nested maps: "a.b" and 1 give {a={b=1}}. */
    static Map<String, Object> expandKeyValue(String key, Object value) {
        Map<String, Object> result = new HashMap<String, Object>();
        Map<String, Object> current = result;
        String[] parts = key.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Map<String, Object> inner = new HashMap<String, Object>();
            current.put(parts[i], inner);
            current = inner;
        }
        // The last part holds the value: "a.b.c" and 1 build {a={b={c=1}}}.
        current.put(parts[parts.length - 1], value);
        return result;
    }

    void clearPersistentKeysWithPrefix(String prefix) {
        // Only the store is told; the in-memory model keeps those keys.
        this.store.onDataRemoved(prefix);
    }
}
