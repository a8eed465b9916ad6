package com.zalratec.android.gms.tagmanager;

import android.net.Uri;

/**
 * Whether a container is being previewed, which one, and the server path its preview version is
 * fetched from; without a preview the mode is NONE.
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

    /**
     * Takes a preview link (...?id=<container>&gtm_auth=...&gtm_preview=...[&gtm_debug=x]); an
     * empty gtm_preview ends the preview. False for a link that is not a preview link.
     */
    final synchronized boolean setPreviewData(Uri data) {
        String query = data == null ? null : data.getEncodedQuery();
        String id = data == null ? null : data.getQueryParameter("id");
        String preview = data == null ? null : data.getQueryParameter("gtm_preview");
        if (query == null || id == null || preview == null || data.getQueryParameter("gtm_auth") == null) {
            DebugLog.warn("Bad preview url: ".concat(String.valueOf(data)));
            return false;
        }
        if (preview.isEmpty()) {
            if (!id.equals(this.containerId)) {
                return false;
            }
            this.previewMode = PreviewMode.NONE;
            this.containerVersion = null;
            return true;
        }
        this.containerId = id;
        this.containerVersion = "/r?".concat(query.replace("&gtm_debug=x", ""));
        this.previewMode = query.contains("gtm_debug=x") ? PreviewMode.CONTAINER_DEBUG : PreviewMode.CONTAINER;
        return true;
    }
}
