package com.zalratec.android.gms.tagmanager;

/**
 * Each task copies the context and container id from the loader when it is created.
 */
final class ContainerLoadTaskFactory implements ResourceLoadTaskFactory {
    private NetworkContainerLoader loader;

    ContainerLoadTaskFactory(NetworkContainerLoader containerLoader2) {
        this.loader = containerLoader2;
    }

    @Override
    public final ContainerFetchTask createLoadTask(BaseUrlHolder baseUrlHolder) {
        return new ContainerFetchTask(this.loader.mContext, this.loader.containerId, baseUrlHolder);
    }
}
