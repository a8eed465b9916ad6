package com.zalratec.android.gms.internal;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * ContentObserver that marks the experiment flags as changed whenever the observed content changes.
 */
final class FlagChangeObserver extends ContentObserver {
    FlagChangeObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Sets the shared flag whatever selfChange is. Readers of ExperimentFlags.changed decide
        // when to react.
        ExperimentFlags.changed.set(true);
    }
}
