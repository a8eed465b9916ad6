/*
 * Contract for a container whose version can be read and set and which can be asked to refresh.
 */
package com.zalratec.android.gms.tagmanager;

public interface RefreshableContainer {
    String getContainerVersion();

    void refresh();

    void setContainerVersion(String version);
}
