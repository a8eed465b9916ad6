/*
 * Base for macros: each has a function id and a set of required parameter keys. Subclasses state
 * whether results are cacheable and compute an ItemEntry from a parameter map.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

abstract class Macro {
    private final String id;
    private final Set<String> requiredKeys;

    public Macro(String sid, String... keys) {
        super();
        this.id = sid;
        // Duplicate keys collapse in the set, so ("a", "a") leaves one required key.
        this.requiredKeys = new HashSet<>(keys.length);
        String[] keyArray = keys;
        int count = keys.length;

        for(int i = 0; i < count; ++i) {
            String key = keyArray[i];
            this.requiredKeys.add(key);
        }

    }

    public abstract boolean isCacheable();

    public String getId() {
        return this.id;
    }

    public Set<String> getRequiredKeys() {
        return this.requiredKeys;
    }

    final boolean containsRequiredKeys(Set<String> keys) {
        // An empty required set lets any key set pass, including an empty one.
        return keys.containsAll(this.requiredKeys);
    }

    public abstract ItemEntry evaluate(Map<String, ItemEntry> parameters);
}
