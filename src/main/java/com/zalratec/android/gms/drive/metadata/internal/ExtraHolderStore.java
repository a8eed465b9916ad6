package com.zalratec.android.gms.drive.metadata.internal;

import com.zalratec.android.gms.common.data.DataHolder;

/** Keeps the extra data holder a reader was last given, for the fields read after it. */
final class ExtraHolderStore {
    private static DataHolder holder;

    private ExtraHolderStore() {
    }

    static synchronized void store(DataHolder dataHolder) {
        holder = dataHolder;
    }
}
