package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.PendingResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to tag manager: it loads containers and holds the data layer; each event pushed
 * to the data layer fires the tags of every container loaded and not yet released.
 */
public class TagManager {
    private static TagManager instance;
    private final Context context;
    private final LoaderFactory loaderFactory;
    private final DataLayer dataLayer;
    private final BaseUrlHolder baseUrlHolder = new BaseUrlHolder();
    private final Map<ContainerHolderImpl, Boolean> containerHolders = new ConcurrentHashMap<ContainerHolderImpl, Boolean>();

    interface LoaderFactory {
        PendingContainerLoad createLoader(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId, BaseUrlHolder baseUrlHolder);
    }

    TagManager(Context context, LoaderFactory loaderFactory, DataLayer dataLayer) {
        this.context = context.getApplicationContext();
        this.loaderFactory = loaderFactory;
        this.dataLayer = dataLayer;
        this.dataLayer.registerListener(new EventForwarder(this));
        this.dataLayer.registerListener(new ReferrerListener(this.context));
    }

    public static TagManager getInstance(Context context) {
        synchronized (TagManager.class) {
            if (instance == null) {
                if (context == null) {
                    DebugLog.error("TagManager.getInstance requires non-null context.");
                    throw new NullPointerException();
                }
                instance = new TagManager(context, new ContainerLoaderFactory(), new DataLayer(new Dispatcher(context.getApplicationContext())));
            }
            return instance;
        }
    }

    public DataLayer getDataLayer() {
        return this.dataLayer;
    }

    /** Loads the saved or fetched container, else the default one (resourceId) the app ships. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int resourceId) {
        PendingContainerLoad loader = this.loaderFactory.createLoader(this.context, this, null, containerId, resourceId, this.baseUrlHolder);
        loader.loadContainer();
        return loader;
    }

    /** Like loadContainerPreferNonDefault, but a saved container only counts while it is fresh. */
    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int resourceId) {
        PendingContainerLoad loader = this.loaderFactory.createLoader(this.context, this, null, containerId, resourceId, this.baseUrlHolder);
        loader.loadContainerWithFallback();
        return loader;
    }

    /** Loads only the default container the app ships. */
    public PendingResult<ContainerHolder> loadContainerDefaultOnly(String containerId, int resourceId) {
        PendingContainerLoad loader = this.loaderFactory.createLoader(this.context, this, null, containerId, resourceId, this.baseUrlHolder);
        loader.loadDefaultContainer();
        return loader;
    }

    final void addContainerHolder(ContainerHolderImpl holder) {
        this.containerHolders.put(holder, true);
    }

    final void removeContainerHolder(ContainerHolderImpl holder) {
        this.containerHolders.remove(holder);
    }

    final void handleEvent(String event) {
        for (ContainerHolderImpl holder : this.containerHolders.keySet()) {
            holder.evaluateTags(event);
        }
    }
}
