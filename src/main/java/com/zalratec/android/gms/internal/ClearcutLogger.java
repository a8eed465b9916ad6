/*
 * Gathers, at construction, the fields that every event of one log source carries: the app's
 * package name and version code, the source id and name, a clock, a config and the permission
 * check. newEvent passes this logger, with the event's extension bytes, to a LogEventBuilder. API
 * pairs the client factory with CLIENT_KEY under the name ClearcutLogger.API.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.util.Clock;
import com.zalratec.android.gms.common.util.DefaultClock;

import java.util.ArrayList;

/**
 * Logs events of one log source of the app to the logger service, through LogEventBuilders; the
 * batches go to the logger API given (ClearcutLoggerApiImpl.create gives the service's).
 */
public final class ClearcutLogger {
    private static final Api.ClientKey<ClearcutLoggerClient> CLIENT_KEY = new Api.ClientKey<ClearcutLoggerClient>();
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("ClearcutLogger.API", new ClearcutClientFactory(), CLIENT_KEY);
    final String packageName;
    final int packageVersionCode;
    final int logSource;
    final String logSourceName;
    final boolean isAnonymous;
    final Clock clock;
    final ClearcutConfig config;
    final LogSourcePermissions logPermissions;
    final ClearcutLoggerApi loggerApi;

    public ClearcutLogger(Context context, int logSource, String logSourceName, ClearcutLoggerApi loggerApi) {
        this.packageName = context.getPackageName();
        int versionCode = 0;
        try {
            // Flag 0 asks for no extra package details. If the lookup fails, the error is logged
            // and the version code stays 0.
            versionCode = context.getPackageManager().getPackageInfo(this.packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.wtf("ClearcutLogger", "This can't happen.", e);
        }
        this.packageVersionCode = versionCode;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.isAnonymous = false;
        // Timestamps come from the default clock, fixed at construction.
        this.clock = DefaultClock.getInstance();
        this.config = new ClearcutConfig();
        // Every log source of the app may log.
        this.logPermissions = new LogSourcePermissions() {
            @Override
            public boolean isAllowed(String name, int source) {
                return true;
            }
        };
        this.loggerApi = loggerApi;
    }

    public final LogEventBuilder newEvent(byte[] extensionBytes) {
        return new LogEventBuilder(this, extensionBytes);
    }

    /**
     * Unboxes a list into an int array of the same size and order. Null gives null, and an empty
     * list gives an empty array.
     */
    static int[] access$3400(ArrayList<Integer> values) {
        if (values == null) {
            return null;
        }
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
