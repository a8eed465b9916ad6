/*
 * Reports whether a container load was cancelled, failed or succeeded, passing the container's
 * metadata each time.
 */
package com.zalratec.android.gms.tagmanager;

public abstract interface ResourceCallback {
    public void onLoadCancelled(ContainerMetadata metadata);

    public void onLoadFailure(ContainerMetadata metadata);

    public void onLoadSuccess(ContainerMetadata metadata);
}
