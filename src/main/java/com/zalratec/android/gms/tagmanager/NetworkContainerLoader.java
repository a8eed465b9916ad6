/*
 * Schedules one container fetch at a time on its own scheduled executor. fetch stores the
 * callback, setPath stores the URL path, and loadSaved then builds a fresh task from them and
 * schedules it after a delay, cancelling any fetch still pending. loadSaved throws unless fetch
 * has run first. release cancels the pending fetch, shuts the executor down and marks the loader
 * closed, after which every method throws.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.FileListProto;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules ContainerFetchTask fetches for one container. All methods are synchronized, and every
 * method throws once release() has run.
 */
final class NetworkContainerLoader implements ContainerLoader {
    private LoadCallback<FileListProto> callback;
    final String containerId;
    final Context mContext;
    private boolean mClosed;
    private final ResourceLoadTaskFactory loadTaskFactory;
    /**
     * Only the most recently scheduled fetch is kept, so that it can be cancelled.
     */
    private ScheduledFuture<?> pendingLoad;
    private final ScheduledExecutorService scheduler;
    private String urlPath;
    private BaseUrlHolder urlBuilder;

    private NetworkContainerLoader(Context context, String containerId, BaseUrlHolder urlBuilder, SchedulerFactory schedulerFactory, ResourceLoadTaskFactory loadTaskFactory) {
        this.urlBuilder = urlBuilder;
        this.mContext = context;
        this.containerId = containerId;
        // The factory arguments are not used: the scheduler and the task factory are always built
        // from this loader.
        this.scheduler = new DefaultSchedulerFactory(this).newScheduler();
        this.loadTaskFactory = new ContainerLoadTaskFactory(this);
    }

    public NetworkContainerLoader(Context context, String containerId, BaseUrlHolder urlBuilder) {
        // The constructor passes null for both factories, which are unused anyway.
        this(context, containerId, urlBuilder, null, null);
    }

    private synchronized void checkNotClosed() {
        if (this.mClosed) {
            throw new IllegalStateException("called method after closed");
        }
    }

    /**
     * May be called only once, because a second call fails the closed check. A load that is
     * already running is not interrupted.
     */
    @Override
    public final synchronized void release() {
        checkNotClosed();
        if (this.pendingLoad != null) {
            // cancel(false) stops a fetch that has not started; a fetch that is already running is
            // left to finish.
            this.pendingLoad.cancel(false);
        }
        // After shutdown no new fetch can be scheduled, so the closed check is what keeps later
        // calls from reaching the executor.
        this.scheduler.shutdown();
        this.mClosed = true;
    }

    @Override
    public final synchronized void loadSaved(long delay, String previousVersion) {
        String id = this.containerId;
        // Logged before the closed check, so a call after release is still logged before it
        // throws.
        DebugLog.verbose(new StringBuilder(String.valueOf(id).length() + 55).append("loadAfterDelay: containerId=").append(id).append(" delay=").append(delay).toString());
        checkNotClosed();
        if (this.callback == null) {
            throw new IllegalStateException("callback must be set before loadAfterDelay() is called.");
        }
        // Example: two calls 1,000 ms apart, each with a 5,000 ms delay, leave only the second
        // fetch, which runs 6,000 ms after the first call.
        if (this.pendingLoad != null) {
            this.pendingLoad.cancel(false);
        }
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        // Each call builds a new task from the current path and version. A null path means the
        // task keeps its default.
        ContainerFetchTask createLoadTask = this.loadTaskFactory.createLoadTask(this.urlBuilder);
        createLoadTask.setCallback(this.callback);
        createLoadTask.setUrlPath(this.urlPath);
        createLoadTask.setPreviousVersion(previousVersion);
        // The delay is in milliseconds.
        this.pendingLoad = scheduledExecutorService.schedule(createLoadTask, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public final synchronized void fetch(LoadCallback<FileListProto> callback) {
        checkNotClosed();
        this.callback = callback;
    }

    @Override
    public final synchronized void setPath(String path) {
        checkNotClosed();
        this.urlPath = path;
    }
}
