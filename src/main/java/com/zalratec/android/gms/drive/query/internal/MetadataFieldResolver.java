package com.zalratec.android.gms.drive.query.internal;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Finds the field of a one-field MetadataBundle. Fields are known by name once a value of theirs
 * has been put into a bundle in this process.
 */
public final class MetadataFieldResolver {
    private static final Map<String, MetadataField<?>> FIELDS = new HashMap<>();

    private MetadataFieldResolver() {
    }

    public static synchronized void register(MetadataField<?> field) {
        FIELDS.put(field.getName(), field);
    }

    /** Throws IllegalArgumentException for a name no field registered. */
    public static synchronized MetadataField<?> forName(String name) {
        MetadataField<?> field = FIELDS.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Unknown metadata field: " + name);
        }
        return field;
    }

    /** The bundle must hold exactly one field. */
    public static MetadataField<?> resolve(MetadataBundle bundle) {
        Set<MetadataField<?>> fields = bundle.zzapg();
        if (fields.size() != 1) {
            throw new IllegalArgumentException("bundle should have exactly 1 populated field");
        }
        return fields.iterator().next();
    }
}
