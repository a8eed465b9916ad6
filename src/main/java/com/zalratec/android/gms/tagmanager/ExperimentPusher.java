/*
 * Pushes an entry's value to the data layer when it converts to a Map, and otherwise logs a
 * warning with the entry's name.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FileEntry;

import java.util.Map;

/**
 * Pushes a "gaExperiment:" supplemental's value, a map, to the data layer.
 */
final class ExperimentPusher {
    static void push(DataLayer dataLayer, FileEntry entry) {
        // A missing value becomes null, which fails the Map test below and is logged.
        Object value = entry.value == null ? null : ValueConverter.getObject(entry.value);
        if (value instanceof Map) {
            // The cast is unchecked, so the map's keys are taken to be strings.
            dataLayer.push((Map<String, Object>) value);
        } else {
            DebugLog.warn(String.valueOf(entry.name).concat(": experiment value is not a map"));
        }
    }
}
