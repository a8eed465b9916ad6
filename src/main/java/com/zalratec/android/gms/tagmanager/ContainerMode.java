package com.zalratec.android.gms.tagmanager;

/**
 * Whether a container is being previewed, and which one at what version; without a preview the
 * mode is NONE.
 */
final class ContainerMode {
    private static ContainerMode instance;
    private volatile PreviewMode previewMode = PreviewMode.NONE;
    private volatile String containerId;
    private volatile String containerVersion;

    enum PreviewMode {
        NONE, CONTAINER, CONTAINER_DEBUG
    }

    static synchronized ContainerMode getInstance() {
        if (instance == null) {
            instance = new ContainerMode();
        }
        return instance;
    }

    final PreviewMode getPreviewMode() {
        return this.previewMode;
    }

    final String getContainerId() {
        return this.containerId;
    }

    final String getContainerVersion() {
        return this.containerVersion;
    }
}
