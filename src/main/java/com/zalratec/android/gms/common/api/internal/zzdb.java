package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

/**
 * Maps a failure status to the exception a task fails with.
 */
public interface zzdb {

    Exception zzu(@NonNull Status status);
}
