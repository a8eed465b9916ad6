/*
 * Receives the result of a pending call once it is set.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

public interface ResultCallback<R extends Result> {

    void onResult(@NonNull R result);
}
