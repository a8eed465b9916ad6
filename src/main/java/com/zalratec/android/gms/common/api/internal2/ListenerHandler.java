/*
 * Handler bound to the holder's looper. It accepts only `what == 1` messages, which carry a
 * `Notifier`, and passes each one to `ListenerHolder.deliverNotifier` on that looper's thread.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalratec.android.gms.common.internal.Preconditions;

final class ListenerHandler extends Handler {
    public ListenerHandler(ListenerHolder holder, Looper looper) {
        super(looper);
        listenerHolder = holder;
    }

    @Override
    public final void handleMessage(Message message) {
        boolean isNotifierMessage = true;
        if (message.what != 1) isNotifierMessage = false;

        // Code 1 is the only code `ListenerHolder.postNotifier` sends; any other code is rejected
        // by `checkArgument` before the cast.
        Preconditions.checkArgument(isNotifierMessage);
        listenerHolder.deliverNotifier((Notifier) message.obj);
    }

    private ListenerHolder listenerHolder;
}
