/*
 * Schedules dispatches for a HitDispatchService through a Handler on the main looper. Each message
 * has what 1 and the shared DISPATCH_TOKEN, and HandlerCallback turns it into a dispatch and
 * reposts it.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

final class HandlerScheduler implements Scheduler {
    private Handler handler;
    final HitDispatchService owner;

    HandlerScheduler(HitDispatchService loader) {
	this.owner = loader;
	// Because the Handler uses the main looper, dispatch callbacks run on the main thread.
	this.handler = new Handler(loader.context.getMainLooper(),
		new HandlerCallback(this));
    }

    /**
     * Every message carries the same what and token, so removeMessages can find exactly these
     * scheduled dispatches.
     */
    private final Message obtainMessage() {
	return this.handler.obtainMessage(1,
		HitDispatchService.DISPATCH_TOKEN);
    }

    @Override
    public final void cancel() {
	this.handler.removeMessages(1, HitDispatchService.DISPATCH_TOKEN);
    }

    @Override
    public final void sendNow() {
	// Removing first keeps at most one pending dispatch message from this scheduler, so repeated
	// calls replace the earlier message rather than add to it.
	this.handler.removeMessages(1, HitDispatchService.DISPATCH_TOKEN);
	this.handler.sendMessage(obtainMessage());
    }

    @Override
    public final void sendDelayed(long delayMillis) {
	// Any earlier scheduled dispatch is dropped, so the latest delay wins; for example,
	// sendDelayed(5000) followed by sendDelayed(1000) gives one dispatch after about one second.
	this.handler.removeMessages(1, HitDispatchService.DISPATCH_TOKEN);
	this.handler.sendMessageDelayed(obtainMessage(), delayMillis);
    }
}
