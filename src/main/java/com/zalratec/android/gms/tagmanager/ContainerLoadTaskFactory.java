/*
 * Builds a ContainerFetchTask for a given BaseUrlHolder, reading the context and container id from
 * the held NetworkContainerLoader on each call.
 */
package com.zalratec.android.gms.tagmanager;

final class ContainerLoadTaskFactory implements ResourceLoadTaskFactory {
    private NetworkContainerLoader loader;

    ContainerLoadTaskFactory(NetworkContainerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final ContainerFetchTask createLoadTask(BaseUrlHolder baseUrlHolder) {
        return new ContainerFetchTask(this.loader.mContext, this.loader.containerId, baseUrlHolder);
    }
}
