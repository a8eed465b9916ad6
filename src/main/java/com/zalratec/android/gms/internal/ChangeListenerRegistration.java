/*
 * Registers a change listener for one drive id by wrapping it and creating a ChangeEventService on
 * the context's looper and application context, then enabling event type 1 on that service.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.events.DriveEventTypes;
import com.zalratec.android.gms.drive.events.OnChangeListener;

import java.util.Objects;

final class ChangeListenerRegistration {
    ChangeEventService changeService;
    private DriveId driveId;
    private OnChangeListener listener;

    ChangeListenerRegistration(GoogleApiContext googleApiContext, OnChangeListener onChangeListener, DriveId driveId) {
        Preconditions.checkState(DriveEventTypes.isSupported(1, driveId));
        this.listener = onChangeListener;
        this.driveId = driveId;
        // A null listener fails here with NullPointerException, after the support check has
        // already passed.
        this.changeService = new ChangeEventService(googleApiContext.getLooper(), googleApiContext.getApplicationContext(), 1, ChangeListenerWrapper.wrap(Objects.requireNonNull(onChangeListener)));
        this.changeService.addEventType(1);
    }
}
