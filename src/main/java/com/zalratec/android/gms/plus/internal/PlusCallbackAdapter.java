/*
 * No-op implementation of both Plus callbacks, so a subclass overrides only the callback it
 * handles and ignores the other.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;

/**
 * Default stub.
 */
public class PlusCallbackAdapter extends PlusCallbacksStub {
    public PlusCallbackAdapter() {}

    @Override
    public void onPeopleLoaded(DataHolder dataHolder, String pageToken) {
    }

    @Override
    public void onStatusResult(int statusCode, Bundle bundle) {
    }
}
