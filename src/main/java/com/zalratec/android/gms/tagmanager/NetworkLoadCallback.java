package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FileListProto;

/**
 * Takes a container fetched from the server into the loader; after a failure it asks again
 * after the short refresh delay. A 404 counts as a forbidden response.
 */
final class NetworkLoadCallback implements Callback2<FileListProto> {
    private final ContainerLoader4 manager;

    NetworkLoadCallback(ContainerLoader4 manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(int code) {
        if (code == ErrorCode.NOT_FOUND) {
            this.manager.refreshTiming.recordForbiddenResponse();
        }
        this.manager.scheduleRefresh(this.manager.refreshTiming.getShortRefreshDelay());
    }

    @Override
    public final void onSuccess(FileListProto served) {
        this.manager.refreshTiming.recordSuccessfulResponse();
        this.manager.handleLoadedContainer(served, this.manager.clock.currentTimeMillis(), false);
    }
}
