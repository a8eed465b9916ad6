package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FileListProto;

/**
 * Takes a container fetched from the server into the loader; after a failure it asks again
 * after the short refresh delay. A 404 counts as a forbidden response.
 */
final class NetworkLoadCallback implements LoadCallback<FileListProto> {
    private final PendingContainerLoad manager;

    NetworkLoadCallback(PendingContainerLoad manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(int code) {
        if (code == ErrorCode.NOT_FOUND) {
            this.manager.refreshTiming.recordForbiddenResponse();
        }
        this.manager.scheduleRefresh(this.manager.refreshTiming.getShortRefreshDelay());
    }

    /**
     * The server's "no change" answer (no header, no items) confirms the container the loader
     * holds; either way the container is saved with its load time.
     */
    @Override
    public final void onSuccess(FileListProto served) {
        this.manager.refreshTiming.recordSuccessfulResponse();
        FileListProto container = served.header == null && served.items.length == 0 ? this.manager.lastContainerInfo : served;
        this.manager.handleLoadedContainer(container, this.manager.clock.currentTimeMillis(), false);
        this.manager.reportLoadResult(container);
    }
}
