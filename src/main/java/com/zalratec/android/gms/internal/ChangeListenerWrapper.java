/*
 * Adapts an OnChangeListener to the ChangeListener interface by forwarding each ChangeEvent
 * unchanged to the wrapped listener; the constructor is private, so instances come only from the
 * static wrap factory.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.events.ChangeEvent;
import com.zalratec.android.gms.drive.events.ChangeListener;
import com.zalratec.android.gms.drive.events.OnChangeListener;

final class ChangeListenerWrapper implements ChangeListener {
    private final OnChangeListener listener;

    private ChangeListenerWrapper(OnChangeListener onChangeListener) {
        this.listener = onChangeListener;
    }

    static ChangeListener wrap(OnChangeListener onChangeListener) {
        return new ChangeListenerWrapper(onChangeListener);
    }

    @Override
    public final void onChange(ChangeEvent changeEvent) {
        this.listener.onChange(changeEvent);
    }
}
