package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

final class ContainerLoaderFactory implements TagManager.LoaderFactory {
    ContainerLoaderFactory() {
    }

    @Override
    public final ContainerLoader4 createLoader(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId,
            BaseUrlHolder baseUrlHolder) {
        // Each call builds a new loader, passing every argument through unchanged.
        return new ContainerLoader4(context, tagManager, looper, containerId, resourceId, baseUrlHolder);
    }
}
