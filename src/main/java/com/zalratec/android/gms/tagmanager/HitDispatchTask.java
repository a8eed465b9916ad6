/*
 * Sends one hit, made of a timestamp and a path, through the HitSender's dispatcher, first
 * building that dispatcher from the HitDispatchService singleton if the sender has none yet.
 */
package com.zalratec.android.gms.tagmanager;

final class HitDispatchTask implements Runnable {
    private HitSender hitSender;
    private TaskRunner taskRunner;
    private String path;
    private long timestamp;

    HitDispatchTask(HitSender hitSender, TaskRunner taskRunner, long timestamp, String path) {
        super();
        this.hitSender = hitSender;
        this.taskRunner = taskRunner;
        this.timestamp = timestamp;
        this.path = path;
    }

    @Override
    public final void run() {
        // Lazily create the dispatcher on first use.
        if(this.hitSender.hitDispatcher == null) {
            HitDispatchService containerLoader = HitDispatchService.getInstance();
            // The service is initialized before getHitDispatcher is called, and the result is
            // stored on the sender so later tasks skip this step.
            containerLoader.initialize(this.hitSender.mContext, this.taskRunner);
            this.hitSender.hitDispatcher = containerLoader.getHitDispatcher();
        }

        this.hitSender.hitDispatcher.sendHit(this.timestamp, this.path);
    }
}
