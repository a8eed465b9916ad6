/*
 * Keeps one process-wide instance that queues hit parameter maps with the time each was queued,
 * and forwards them oldest first to a bound analytics service. Tracker.send calls dispatch, which
 * appends to the queue and tries to drain it. When no service is connected, dispatchLocalHits
 * binds one through SERVICE_ACTION, limited to the app's own package, and the connection callback
 * drains the queue once a binder arrives. hits and hitTimes are parallel lists guarded by the
 * instance lock, so index i in one matches index i in the other. A failed send drops the service
 * and keeps the failed hit at the head.
 */
package com.zalratec.android.gms.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.AnalyticsService;
import com.zalratec.android.gms.internal.AnalyticsServiceProxy;
import com.zalratec.android.gms.internal.AppInfoParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's analytics: it makes trackers and hands the hits they send to the analytics service of
 * the device, which it binds through the service's action. Hits sent while no service is connected
 * wait, in order, and go out once it is.
 */
public final class GoogleAnalytics {
    public static final String SERVICE_ACTION = "com.zalratec.android.gms.analytics.service.START";
    private static final String HIT_PATH = "/collect";
    private static GoogleAnalytics instance;
    private final Context context;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private final List<Long> hitTimes = new ArrayList<Long>();
    private Logger logger;
    private AnalyticsService service;
    /**
     * True while a bind request is outstanding, so further dispatches do not issue a second
     * bindService before the first one connects.
     */
    private boolean binding;
    private String clientId;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (GoogleAnalytics.this) {
                // Cleared on every connect, even one with a null binder, so that a later dispatch
                // is free to bind again.
                binding = false;
                if (binder == null) {
                    // No service behind the action: the hits wait for the next one.
                    return;
                }
                service = new AnalyticsServiceProxy(binder);
            }
            // Runs after the synchronized block ends; dispatchLocalHits takes the same lock
            // itself.
            dispatchLocalHits();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (GoogleAnalytics.this) {
                // With the service gone, the next dispatchLocalHits call binds anew, and hits stay
                // queued meanwhile.
                service = null;
            }
        }
    };

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and later contexts are ignored. The class
            // lock makes two racing first calls create a single instance.
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public final void setLogger(Logger logger) {
        this.logger = logger;
    }

    public final Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** A tracker set up from an xml resource of string entries; ga_trackingId names its tracking id. */
    public final Tracker newTracker(int configResId) {
        Map<String, String> config = new HashMap<String, String>();
        XmlResourceParser parser = this.context.getResources().getXml(configResId);
        try {
            // Walks the whole document. Each start tag with a name attribute maps that name to its
            // trimmed text, e.g. <string name="ga_trackingId"> abc </string> gives ga_trackingId =
            // "abc". A later tag with the same name overwrites an earlier one.
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && parser.getAttributeValue(null, "name") != null) {
                    String name = parser.getAttributeValue(null, "name");
                    config.put(name, parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            // Any failure while reading the resource surfaces as IllegalArgumentException naming
            // the resource id, with the cause attached; the parser is closed either way.
            throw new IllegalArgumentException("Bad tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
        // A resource without a ga_trackingId entry yields a tracker whose tracking id is null.
        return new Tracker(this, config.get("ga_trackingId"));
    }

    /** The id of this installation, made once and kept in the preferences. */
    public final synchronized String getClientId() {
        // Resolved once per instance from the cached field, else from the stored preference, else
        // from a new random UUID. A new UUID is saved with apply, so the write finishes later but
        // the value is used at once.
        if (this.clientId == null) {
            SharedPreferences preferences = this.context.getSharedPreferences("gaClientIdData", Context.MODE_PRIVATE);
            this.clientId = preferences.getString("clientId", null);
            if (this.clientId == null) {
                this.clientId = UUID.randomUUID().toString();
                preferences.edit().putString("clientId", this.clientId).apply();
            }
        }
        return this.clientId;
    }

    final void dispatch(Map<String, String> hit) {
        synchronized (this) {
            // Both lists grow together under the lock, which keeps their indexes paired. The time
            // recorded is when the hit was queued, not when it is sent.
            this.hits.add(hit);
            this.hitTimes.add(System.currentTimeMillis());
        }
        if (this.logger != null) {
            this.logger.verbose("Hit from " + this.context.getPackageName() + ": " + hit);
        }
        // Called after the lock is released; dispatchLocalHits takes the lock again itself.
        dispatchLocalHits();
    }

    /** Sends the waiting hits to the service, binding it first when it is not connected. */
    public final synchronized void dispatchLocalHits() {
        if (this.service == null) {
            // An empty queue never starts a bind, and a bind that is still outstanding is not
            // repeated.
            if (!this.binding && !this.hits.isEmpty()) {
                Intent intent = new Intent(SERVICE_ACTION).setPackage(this.context.getPackageName());
                // A false result leaves binding false, so the next dispatch tries to bind again.
                this.binding = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
                if (!this.binding) {
                    this.context.unbindService(this.connection);
                }
            }
            return;
        }
        // Sends from the head and removes a hit only after its send returns. A failure therefore
        // keeps that hit and every hit behind it, in order, for the next connection.
        while (!this.hits.isEmpty()) {
            try {
                // Each hit carries its queued time; the path is always /collect and the app info
                // list is always empty.
                this.service.sendHit(this.hits.get(0), this.hitTimes.get(0), HIT_PATH,
                        Collections.<AppInfoParcel>emptyList());
            } catch (RemoteException | RuntimeException e) {
                if (this.logger != null) {
                    this.logger.error("Analytics service failed: " + e);
                }
                // Clearing the service makes the next dispatchLocalHits bind again instead of
                // reusing the binder that failed.
                this.service = null;
                this.context.unbindService(this.connection);
                return;
            }
            this.hits.remove(0);
            this.hitTimes.remove(0);
        }
    }
}
