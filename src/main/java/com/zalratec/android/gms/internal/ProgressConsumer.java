/*
 * Delivers one progress update to an OpenFileCallback by passing the stored event's startTime and
 * endTime to onProgress; OpenFileCallbackStub creates one for each change-list event.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.events.OpenFileCallback;

final class ProgressConsumer implements ResultConsumer<OpenFileCallback> {
    private final ChangeListEvent progressUpdate;

    ProgressConsumer(ChangeListEvent changeListEvent) {
        this.progressUpdate = changeListEvent;
    }

    @Override
    public final void accept(OpenFileCallback openFileCallback) {
        ChangeListEvent changeListEvent = this.progressUpdate;
        openFileCallback.onProgress(changeListEvent.startTime, changeListEvent.endTime);
    }
}
