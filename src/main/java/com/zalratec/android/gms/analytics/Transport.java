package com.zalratec.android.gms.analytics;

import android.net.Uri;

/**
 * Where hits go once dispatched; the uri tells transports apart.
 */
public interface Transport {
    void dispatch(Hit hit);

    Uri getUri();
}
