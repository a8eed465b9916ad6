/*
 * Logs one analytics event per payload under the set-event name from eventNames. Each bundle
 * carries the same origin, source and delay together with that payload's bytes.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Bundle;

import com.zalratec.pdffile.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Reports experiment payloads to analytics: one set event per payload, with the origin that set it.
 */
final class ExperimentReporter {
    static void report(Context context, String origin, List<byte[]> payloads, int source, ExperimentEventNames eventNames, long delayMillis) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // An empty list logs nothing, and each payload gets its own new Bundle.
        for (byte[] payload : payloads) {
            Bundle params = new Bundle();
            params.putString("origin", origin);
            params.putInt("source", source);
            params.putLong("delay", delayMillis);
            params.putByteArray("payload", payload);
            analytics.logEvent(eventNames.getSetEventName(), params);
        }
    }
}
