/*
 * Implements TagManager.LoaderFactory by building a PendingContainerLoad from the context, looper,
 * container id, resource id and base URL holder it is given.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

final class ContainerLoaderFactory implements TagManager.LoaderFactory {
    ContainerLoaderFactory() {
    }

    @Override
    public final PendingContainerLoad createLoader(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId,
            BaseUrlHolder baseUrlHolder) {
        // Every call builds a new loader, so nothing is cached or shared between container ids.
        return new PendingContainerLoad(context, tagManager, looper, containerId, resourceId, baseUrlHolder);
    }
}
