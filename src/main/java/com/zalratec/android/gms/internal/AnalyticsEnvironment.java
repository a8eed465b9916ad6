/*
 * Hands out shared objects and builds hit field sections on request. The backend and monitor are
 * created once per environment, the clock is the process-wide default, and the dispatcher thread
 * starts on first use. Each field getter builds a new object on every call, so callers may change
 * what they get back.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalratec.android.gms.analytics.Backend;
import com.zalratec.android.gms.analytics.GoogleAnalytics;
import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.common.util.DefaultClock;

import java.util.Locale;

/**
 * What the analytics parts of one app share: its context, clock, backend, log and worker thread,
 * and the fields every hit carries (client and advertising ids, app and screen).
 */
public class AnalyticsEnvironment {
    private final Context context;
    private final Backend backend = new Backend();
    private final Logger2 monitor = new Logger2();
    private Handler dispatcher;

    public AnalyticsEnvironment(Context context) {
        // Keeping only the application context means an Activity passed in is not held for as long
        // as the environment lives.
        this.context = context.getApplicationContext();
    }

    public final Context getContext() {
        return this.context;
    }

    public final Clock getClock() {
        return DefaultClock.getInstance();
    }

    public final Backend getBackend() {
        return this.backend;
    }

    public final Logger2 getMonitor() {
        return this.monitor;
    }

    /** The worker thread's handler, started on first use. */
    public final synchronized Handler getDispatcher() {
        // The method is synchronized, so concurrent first calls start only one GAThread and share
        // one handler.
        if (this.dispatcher == null) {
            HandlerThread thread = new HandlerThread("GAThread");
            thread.start();
            this.dispatcher = new Handler(thread.getLooper());
        }
        return this.dispatcher;
    }

    public final String getClientId() {
        return GoogleAnalytics.getInstance(this.context).getClientId();
    }

    public final AdvertisingIdClient.Info getAdvertisingIdInfo() {
        return AdvertisingIdClient.getAdvertisingIdInfo(this.context);
    }

    public final ScreenInfo getScreenInfo() {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        ScreenInfo info = new ScreenInfo();
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        return info;
    }

    public final AppFields getAppFields() {
        AppFields fields = new AppFields();
        fields.appId = this.context.getPackageName();
        // The package manager returns null when the installer is not known, for example for an app
        // installed outside a store, so appInstallerId can be null.
        fields.appInstallerId = this.context.getPackageManager().getInstallerPackageName(fields.appId);
        fields.appName = String.valueOf(this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()));
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(fields.appId, 0);
            fields.appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            this.monitor.logMessage("Package not found: " + fields.appId);
        }
        return fields;
    }

    public final DeviceFields getScreenFields() {
        ScreenInfo screen = getScreenInfo();
        DeviceFields fields = new DeviceFields();
        // The locale is changed to a lower-case tag with hyphens; for example, en_US becomes
        // en-us.
        fields.setLanguage(Locale.getDefault().toString().replace('_', '-').toLowerCase(Locale.ROOT));
        // The width and height are raw display pixels taken from the resources' DisplayMetrics.
        fields.zzcfw = screen.screenWidth;
        fields.zzcfx = screen.screenHeight;
        return fields;
    }
}
