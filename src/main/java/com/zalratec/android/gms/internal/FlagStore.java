package com.zalratec.android.gms.internal;

import java.util.Map;

/**
 * A source of flag values by name.
 */
interface FlagStore {
    Map<String, ?> getAll();
}
