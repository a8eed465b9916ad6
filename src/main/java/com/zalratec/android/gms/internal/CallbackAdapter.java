/*
 * Adapts a ResultConsumer to the Notifier interface: each notification object is cast to
 * OpenFileCallback and passed to the consumer, and a listener that is no longer available is
 * ignored.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal2.Notifier;
import com.zalratec.android.gms.drive.events.OpenFileCallback;

final class CallbackAdapter implements Notifier {
    private ResultConsumer consumer;

    CallbackAdapter(OpenFileCallbackStub openFileCallbackStub, ResultConsumer resultConsumer) {
        this.consumer = resultConsumer;
    }

    @Override
    public final void onListenerUnavailable() {
    }

    @Override
    public final void onNotify(Object obj) {
        OpenFileCallback callback = (OpenFileCallback) obj;
        this.consumer.accept(callback);
    }
}
