package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;

/**
 * The result of loading a container: the container, newer ones as they load, and a refresh.
 */
public interface ContainerHolder extends Result, Releasable {
    Container getContainer();

    void setContainerAvailableListener(ContainerAvailableListener listener);

    void refresh();

    interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder holder, String containerVersion);
    }
}
