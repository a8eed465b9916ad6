/*
 * Every public operation and evaluateTags lock the holder, so swapping in a pending container
 * never overlaps tag evaluation. The full constructor registers the holder with the tag manager,
 * and release removes it. After release, each call returns early or gives null. The status-only
 * constructor makes a holder with no container, looper, refresher or tag manager.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Holds the current container of a load; a newer one waits until getContainer is next called,
 * and the listener hears of it on the holder's looper. Until released, the holder's container
 * fires tags for the tag manager's events.
 */
final class ContainerHolderImpl implements ContainerHolder {
    private final Looper looper;
    private final TagManager tagManager;
    private final Status status;
    private Container container;
    private Container pendingContainer;
    private RefreshableContainer refresher;
    private ContainerAvailableHandler handler;
    private boolean released;

    ContainerHolderImpl(Status status) {
        this.status = status;
        // No tag manager here, so release skips the removal step.
        this.looper = null;
        this.tagManager = null;
    }

    ContainerHolderImpl(TagManager tagManager, Looper looper, Container container, RefreshableContainer refresher) {
        this.tagManager = tagManager;
        // A null looper falls back to the main looper, so listener messages then arrive on the
        // main thread.
        this.looper = looper != null ? looper : Looper.getMainLooper();
        this.container = container;
        this.refresher = refresher;
        this.status = Status.RESULT_SUCCESS;
        // Once registered, the tag manager can send events to evaluateTags until release removes
        // the holder.
        tagManager.addContainerHolder(this);
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final synchronized Container getContainer() {
        if (this.released) {
            DebugLog.error("ContainerHolder is released.");
            return null;
        }
        // The pending container replaces the current one only here, so tags keep firing on the old
        // container until a caller asks for the new one.
        if (this.pendingContainer != null) {
            this.container = this.pendingContainer;
            this.pendingContainer = null;
        }
        return this.container;
    }

    @Override
    public final synchronized void setContainerAvailableListener(ContainerAvailableListener listener) {
        if (this.released) {
            DebugLog.error("ContainerHolder is released.");
            return;
        }
        this.handler = listener == null ? null : new ContainerAvailableHandler(this, listener, this.looper);
        if (this.handler != null && this.pendingContainer != null) {
            // A listener set after an update arrived still hears about the container that is
            // already waiting.
            announce(this.pendingContainer.getVersion());
        }
    }

    final synchronized void updateContainer(Container container) {
        if (this.released) {
            return;
        }
        this.pendingContainer = container;
        // A second update before getContainer overwrites the first pending one, and the listener
        // gets a message for each.
        announce(container.getVersion());
    }

    private void announce(String version) {
        if (this.handler != null) {
            // Message code 1 with the version as its object; the handler is bound to the holder's
            // looper.
            this.handler.sendMessage(this.handler.obtainMessage(1, version));
        }
    }

    @Override
    public final synchronized void refresh() {
        if (this.released) {
            DebugLog.error("Refreshing a released ContainerHolder.");
            return;
        }
        if (this.refresher == null) {
            DebugLog.error("Refreshing a ContainerHolder without a refresher.");
            return;
        }
        this.refresher.refresh();
    }

    @Override
    public final synchronized void release() {
        if (this.released) {
            DebugLog.error("Releasing a released ContainerHolder.");
            return;
        }
        // Set before the references are dropped, so every later call sees the released state.
        this.released = true;
        if (this.tagManager != null) {
            this.tagManager.removeContainerHolder(this);
        }
        this.container = null;
        this.pendingContainer = null;
        this.refresher = null;
        this.handler = null;
    }

    /** Fires the current container's tags for the event. */
    final synchronized void evaluateTags(String event) {
        // Only the current container fires tags; a pending one does not until getContainer swaps
        // it in.
        if (!this.released && this.container != null) {
            this.container.evaluateTags(event);
        }
    }
}
