/*
 * Base for config callbacks where every method throws UnsupportedOperationException; only
 * onConfigResponse is non-final, so a subclass can handle that one callback while the rest still
 * throw.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

import java.util.Map;

class UnsupportedConfigCallbacks
        extends ConfigCallbacks {
    @Override
    public void onConfigResponse(Status status, ConfigResponse response)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFailure(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onMapResult(Status status, Map response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onPayloadResult(Status status, byte[] response) {
        throw new UnsupportedOperationException();
    }
}
