package com.zalratec.pdffile.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

import backend.firebase.AnalyticsServer;

/**
 * Logs events and user properties to the analytics service. Names must start with a letter, hold
 * only letters, digits and underscores, and be at most 40 (events) or 24 (properties) long;
 * others are dropped with a log line.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static FirebaseAnalytics instance;

    private final AnalyticsServer server = AnalyticsServer.getInstance();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!valid(name, 40)) {
            Log.w(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        server.record(name, params);
    }

    public void setUserProperty(String name, String value) {
        if (!valid(name, 24)) {
            Log.w(TAG, "Invalid user property name, dropped: " + name);
            return;
        }
        server.setUserProperty(name, value);
    }

    private static boolean valid(String name, int maxLength) {
        return name != null && name.length() <= maxLength && NAME.matcher(name).matches();
    }
}
