/*
 * Caches advertising-ID info, fetched by a low-priority loop, and hands it to callers. pollLoop
 * fetches, stores the info with its fetch time, wakes threads waiting on this object, then sleeps
 * on pollLock for up to 15 minutes or until notified. Readers with no info block up to 500 ms for
 * that wake-up. Readers that have info instead nudge the loop when more than 30 seconds have
 * passed since the last nudge. Info older than an hour is dropped, so readers fall back to
 * defaults. close sets a flag and interrupts the thread.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.common.util.DefaultClock;

public final class AdvertisingIdPoller {
	private static Object instanceLock = new Object();
	private static AdvertisingIdPoller instance;
	private final Thread pollerThread;
	private final Clock clock;
	final Context mContext;
	private volatile boolean mClosed = false;
	private volatile long pollThresholdMillis = 30000L;
	private volatile AdvertisingIdClient.Info advertisingInfo;
	private volatile long lastInfoFetchMillis;
	private volatile long lastPollRequestMillis;
	private volatile long pollIntervalMillis = 900000L;
	private final Object pollLock = new Object();
	private AdvertisingInfoFetcher infoFetcher = new AdvertisingInfoClient(this);

	private AdvertisingIdPoller(Context mContext) {
		this(mContext, null, DefaultClock.getInstance());
	}

	private AdvertisingIdPoller(Context paramContext,
			AdvertisingInfoFetcher paramAdvertisingInfoFetcher, Clock clock) {
		this.clock = clock;
		if (paramContext != null) {
			// An application context is kept; a null context stays null.
			this.mContext = paramContext.getApplicationContext();
		} else {
			this.mContext = paramContext;
		}
		// Starting the clock here means no nudge is sent in the first 30 seconds.
		this.lastPollRequestMillis = this.clock.currentTimeMillis();
		this.pollerThread = new Thread(new ContainerRefreshTask(this));
	}

	private final void waitForInfo() {
		synchronized (this) {
			try {
				if (!this.mClosed) {
					requestPollIfIdle();
					// wait releases this object's monitor until pollLoop's notifyAll or the 500 ms
					// timeout; an interrupt just ends the wait early.
					wait(500L);
				}
			} catch (InterruptedException localInterruptedException) {
			}
		}
	}

	private final void requestPollIfIdle() {
		// Example: a last nudge at 0 and now at 30001 gives 30001 > 30000, so the loop is woken
		// and the timestamp is reset.
		if (this.clock.currentTimeMillis() - this.lastPollRequestMillis > this.pollThresholdMillis) {
			synchronized (this.pollLock) {
				this.pollLock.notify();
			}
			this.lastPollRequestMillis = this.clock.currentTimeMillis();
		}
	}

	private final void expireStaleInfo() {
		// Example: info fetched at t is cleared from t + 3600001 on.
		if (this.clock.currentTimeMillis() - this.lastInfoFetchMillis > 3600000L)
			this.advertisingInfo = null;
	}

	final void pollLoop() {
		// 10 is Android's background thread priority.
		android.os.Process.setThreadPriority(10);
		while (!mClosed) {
			AdvertisingIdClient.Info info = infoFetcher.fetchInfo();
			// A failed fetch keeps the previous info.
			if (info != null) {
				advertisingInfo = info;
				lastInfoFetchMillis = this.clock.currentTimeMillis();
				DebugLog.verbose("Obtained fresh AdvertisingId info from GmsCore.");
			}
			synchronized (this) {
				// Waiters are woken even after a failed fetch, so they stop waiting at once
				// instead of running out the 500 ms.
				notifyAll();
			}
			try {
				synchronized (pollLock) {
					pollLock.wait(pollIntervalMillis);
				}
			} catch (InterruptedException localInterruptedException) {
				DebugLog.verbose("sleep interrupted in AdvertiserDataPoller thread; continuing");
			}
		}
	}

	/**
	 * Only the first caller's context is used, and the thread is started just once.
	 */
	public static AdvertisingIdPoller getInstance(Context paramContext) {
		if (instance == null)
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new AdvertisingIdPoller(paramContext);
					instance.pollerThread.start();
				}
			}
		return instance;
	}

	public final void close() {
		mClosed = true;
		pollerThread.interrupt();
	}

	public final boolean isLimitAdTrackingEnabled() {
		if (advertisingInfo == null)
			waitForInfo();
		else
			requestPollIfIdle();
		expireStaleInfo();
		AdvertisingIdClient.Info info = advertisingInfo;
		// With no info, limited tracking is reported as enabled.
		return info == null ? true : info.isLimitAdTrackingEnabled();
	}

	public final String getAdvertisingId() {
		if (advertisingInfo == null)
			waitForInfo();
		else
			requestPollIfIdle();
		expireStaleInfo();
		AdvertisingIdClient.Info info = advertisingInfo;
		return info == null ? null : info.getId();
	}
}
