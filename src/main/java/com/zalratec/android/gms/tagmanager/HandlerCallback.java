/*
 * Handles the dispatch messages posted by HandlerScheduler: it runs the owner's dispatch and
 * schedules the next one using the owner's dispatch interval.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

final class HandlerCallback implements Handler.Callback {
    private HandlerScheduler owner;

    HandlerCallback(HandlerScheduler handlerScheduler) {
	this.owner = handlerScheduler;
    }

    @Override
    public final boolean handleMessage(Message message) {
	// Only messages with what == 1 that carry the shared DISPATCH_TOKEN trigger a dispatch.
	if (1 == message.what
		&& HitDispatchService.DISPATCH_TOKEN.equals(message.obj)) {
	    this.owner.owner.dispatch();
	    // Reschedule the next dispatch unless power save mode is on.
	    if (!this.owner.owner.isPowerSaveMode()) {
		this.owner.sendDelayed(this.owner.owner.dispatchIntervalMillis);
	    }
	}
	// Returning true marks every message as handled, including ones that did not match.
	return true;
    }
}
