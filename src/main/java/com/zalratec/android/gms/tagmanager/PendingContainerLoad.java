package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;
import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.common.util.DefaultClock;
import com.zalratec.android.gms.internal.ContainerFetcher;
import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.MetadataProto;
import com.zalratec.android.gms.internal.ContainerResponse;

/**
 * Pending result that produces a ContainerHolder for one container ID. loadContainer and
 * loadContainerWithFallback start a network fetch, seed a holder from the bundled resource, and
 * ask the data store for a saved copy, passing callbacks built on this object.
 * loadDefaultContainer instead sets the result at once from the bundled resource and drops the
 * scheduler and store. handleLoadedContainer records the newest data and its load time, schedules
 * the next refresh, creates or updates the single holder, and sets the result the first time the
 * availability policy accepts a container. Shared state is guarded by synchronized methods or
 * volatile fields.
 */
public final class PendingContainerLoad extends BasePendingResult {
    /**
     * Load time of the container data now held; the next refresh delay is measured from it.
     */
    long lastLoadTime;
    volatile ContainerHolderImpl containerHolder;
    volatile boolean containerLoaded;
    private String containerVersion;
    /**
     * Assigned only in startLoading and read by handleLoadedContainer, so a load must be started
     * before that method runs.
     */
    private ContainerFilter availabilityPolicy;
    private final Context mContext;
    private final TagManager tagManager;
    private final Looper looper;
    private final String containerId;
    private final int resourceId;
    private ContainerDataStore defaultLoader;
    private ContainerLoader refreshScheduler;
    private ContainerFetcher containerStore;
    private final RefreshingContainerHolder holderCallback;
    FileListProto lastContainerInfo;
    final Clock clock;
    final ReadyCheck retryPolicy;
    final ContainerRefreshPolicy refreshTiming;

    private PendingContainerLoad(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId, ContainerDataStore containerDataStore, ContainerLoader containerLoader, ContainerFetcher containerFetcher, Clock clock, ReadyCheck readyCheck, ContainerRefreshPolicy containerRefreshPolicy) {
        // A null looper falls back to the main looper, both for the base result and for the looper
        // field.
        super(looper == null ? Looper.getMainLooper() : looper);
        this.mContext = context;
        this.tagManager = tagManager;
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        this.containerId = containerId;
        this.resourceId = resourceId;
        this.defaultLoader = containerDataStore;
        this.refreshScheduler = containerLoader;
        this.containerStore = containerFetcher;
        this.holderCallback = new RefreshingContainerHolder(this);
        this.lastContainerInfo = new FileListProto();
        this.clock = clock;
        this.retryPolicy = readyCheck;
        this.refreshTiming = containerRefreshPolicy;
        // In preview mode for this container, the preview's version is applied at once, which also
        // sets it as the refresh scheduler's path.
        if (isContainerPreview()) {
            setContainerVersion(ContainerMode.getInstance().getContainerVersion());
        }
    }

    public PendingContainerLoad(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId, BaseUrlHolder baseUrlHolder) {
        this(context, tagManager, looper, containerId, resourceId, new ContainerDataStoreImpl(context, containerId), new NetworkContainerLoader(context, containerId, baseUrlHolder), new ContainerFetcher(context), DefaultClock.getInstance(), new RefreshRateLimiter(1, 5, 900000L, 5000L, "refreshing", DefaultClock.getInstance()), new ContainerRefreshPolicy(context, containerId));
        // The fetcher receives the base URL after construction, in addition to the network loader
        // that got the holder itself.
        this.containerStore.setBaseUrl(baseUrlHolder.getBaseUrl());
    }

    /**
     * Wraps the data with lastLoadTime and empty metadata and passes it to the data store; this
     * does nothing once loadDefaultContainer has nulled the store.
     */
    final synchronized void reportLoadResult(FileListProto fileListProto) {
        if (this.defaultLoader != null) {
            ContainerResponse savedContainer = new ContainerResponse();
            savedContainer.loadedData = this.lastLoadTime;
            savedContainer.resource = new MetadataProto();
            savedContainer.wrappedResource = fileListProto;
            this.defaultLoader.loadData(savedContainer);
        }
    }

    final synchronized void handleLoadedContainer(FileListProto fileListProto, long j, boolean z) {
        if (z) {
            boolean loaded = this.containerLoaded;
        }
        // When a result already exists without a holder field, from a status-built result or the
        // default path, later data is ignored.
        if (isReady() && this.containerHolder == null) {
            return;
        }
        this.lastContainerInfo = fileListProto;
        this.lastLoadTime = j;
        long longRefreshDelay = this.refreshTiming.getLongRefreshDelay();
        // Delay example: with a long delay of 1000, a load time of 5000 and a current time of
        // 5600, the delay is min(1000, 400) = 400. At 7000 it becomes max(0, -1000) = 0, and a
        // future load time is capped at 1000.
        long max = Math.max(0, Math.min(longRefreshDelay, (this.lastLoadTime + longRefreshDelay) - this.clock.currentTimeMillis()));
        scheduleRefresh(max);
        Container container = new Container(this.mContext, this.tagManager.getDataLayer(), this.containerId, this.lastLoadTime, this.lastContainerInfo);
        // Only one holder is ever created here; later loads give it the new container instead.
        if (this.containerHolder == null) {
            this.containerHolder = new ContainerHolderImpl(this.tagManager, this.looper, container, this.holderCallback);
        } else {
            this.containerHolder.updateContainer(container);
        }
        // The result is set at most once, for the first container the policy accepts.
        if (!isReady() && this.availabilityPolicy.isAcceptable(container)) {
            setResult(this.containerHolder);
        }
    }

    final boolean isContainerPreview() {
        ContainerMode containerMode = ContainerMode.getInstance();
        // True only when the preview mode is CONTAINER or CONTAINER_DEBUG and the preview targets
        // this container ID.
        return (containerMode.getPreviewMode() == ContainerMode.PreviewMode.CONTAINER || containerMode.getPreviewMode() == ContainerMode.PreviewMode.CONTAINER_DEBUG) && this.containerId.equals(containerMode.getContainerId());
    }

    final synchronized void scheduleRefresh(long j) {
        if (this.refreshScheduler == null) {
            DebugLog.warn("Refresh requested, but no network load scheduler.");
        } else {
            // Passes the delay and the current data's pageToken. When no scheduler exists, as
            // after loadDefaultContainer, only a warning is logged.
            this.refreshScheduler.loadSaved(j, this.lastContainerInfo.pageToken);
        }
    }

    private final void startLoading(boolean z) {
        this.refreshScheduler.fetch(new NetworkLoadCallback(this));
        // The bundled resource seeds a holder with load time 0, so a container exists before any
        // saved or network copy arrives.
        ContainerResource gaInitData = this.defaultLoader.getResource(this.resourceId);
        if (gaInitData != null) {
            this.containerHolder = new ContainerHolderImpl(this.tagManager, this.looper, new Container(this.mContext, this.tagManager.getDataLayer(), this.containerId, 0, gaInitData), this.holderCallback);
        }
        // The flag is true from loadContainerWithFallback and false from loadContainer.
        this.availabilityPolicy = new FreshnessCheck(this, z);
        // The saved copy answers on the store's own thread, so the network callback, the seeded
        // holder and the policy are all in place before it is asked for.
        this.defaultLoader.fetchData(new ContainerLoadCallback(this));
        // In preview, a load is requested at once with no delay and an empty token; otherwise the
        // data store's stores are cleared.
        if (isContainerPreview()) {
            this.refreshScheduler.loadSaved(0, "");
        } else {
            this.defaultLoader.clearStores();
        }
    }

    /**
     * A held holder is returned even for a failure status, so a seeded container still serves as
     * the result; otherwise a holder is built from the status.
     */
    protected final ContainerHolder createHolder(Status status) {
        if (this.containerHolder != null) {
            return this.containerHolder;
        }
        if (status == Status.TIMED_OUT) {
            DebugLog.error("timer expired: setting result to failure");
        }
        return new ContainerHolderImpl(status);
    }

    @Override
    protected final Result zzb(Status status) {
        return createHolder(status);
    }

    final synchronized String getContainerVersion() {
        return this.containerVersion;
    }

    public final void loadDefaultContainer() {
        ContainerResource gaInitData = this.defaultLoader.getResource(this.resourceId);
        if (gaInitData != null) {
            ContainerHolderImpl holder = new ContainerHolderImpl(this.tagManager, this.looper, new Container(this.mContext, this.tagManager.getDataLayer(), this.containerId, 0, gaInitData), new DefaultContainerHolder(this));
            // The default holder gets its own DefaultContainerHolder callback and is not stored in
            // the containerHolder field.
            setResult(holder);
        } else {
            DebugLog.error("Default was requested, but no default container was found");
            setResult(createHolder(new Status(10, "Default was requested, but no default container was found", null)));
        }
        // With both nulled, scheduleRefresh only warns and reportLoadResult does nothing.
        this.refreshScheduler = null;
        this.defaultLoader = null;
    }

    public final void loadContainer() {
        startLoading(false);
    }

    public final void loadContainerWithFallback() {
        startLoading(true);
    }

    final synchronized void setContainerVersion(String version) {
        this.containerVersion = version;
        // While a scheduler exists, the version is also used as its path.
        if (this.refreshScheduler != null) {
            this.refreshScheduler.setPath(version);
        }
    }
}
