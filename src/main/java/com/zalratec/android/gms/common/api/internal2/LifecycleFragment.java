/*
 * Host that keeps `LifecycleCallback`s by string key and gives them access to its Activity and to
 * `startActivityForResult`.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface LifecycleFragment {
    void addCallback(String key, @NonNull LifecycleCallback callback);

    Activity getActivity();

    <T extends LifecycleCallback> T findCallback(String key, Class<T> callbackType);

    void startActivityForResult(Intent intent, int requestCode);
}
