package com.zalratec.pdffile.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zalratec.android.gms.internal.MeasurementServiceProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Logs events and user properties to the device's analytics service, bound by its action in the
 * host package. Names must start with a letter, hold only letters, digits and underscores, and be
 * at most 40 (events) or 24 (properties) long; others are dropped with a log line. Calls made while
 * no service is connected wait, in order, and go out once one is; each of them binds the service.
 */
public final class FirebaseAnalytics {
    public static final String SERVICE_ACTION = "com.zalratec.android.gms.measurement.START";
    private static final String HOST_PACKAGE = "com.zalratec.android.gms";
    private static final String TAG = "FA";
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static FirebaseAnalytics instance;

    private interface Call {
        void send(MeasurementServiceProxy service) throws RemoteException;
    }

    private final Context context;
    private final List<Call> waiting = new ArrayList<>();
    private MeasurementServiceProxy service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (FirebaseAnalytics.this) {
                if (binder == null || service != null) {
                    return;
                }
                service = new MeasurementServiceProxy(binder);
            }
            send(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (FirebaseAnalytics.this) {
                service = null;
            }
        }
    };

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(final String name, final Bundle params) {
        if (!valid(name, 40)) {
            Log.w(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        final long time = System.currentTimeMillis();
        send(remote -> remote.logEvent(name, params, time));
    }

    public void setUserProperty(final String name, final String value) {
        if (!valid(name, 24)) {
            Log.w(TAG, "Invalid user property name, dropped: " + name);
            return;
        }
        final long time = System.currentTimeMillis();
        send(remote -> remote.setUserProperty(name, value, time));
    }

    /**
     * Sends call (if any) after the waiting ones, binding the service first when none is connected.
     */
    private synchronized void send(Call call) {
        if (call != null) {
            waiting.add(call);
        }
        if (service == null) {
            if (!context.bindService(new Intent(SERVICE_ACTION).setPackage(HOST_PACKAGE), connection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(connection);
            }
            return;
        }
        while (!waiting.isEmpty()) {
            try {
                waiting.get(0).send(service);
            } catch (RemoteException | RuntimeException e) {
                Log.w(TAG, "Analytics service failed: " + e);
                service = null;
                context.unbindService(connection);
                return;
            }
            waiting.remove(0);
        }
    }

    private static boolean valid(String name, int maxLength) {
        return name != null && name.length() <= maxLength && NAME.matcher(name).matches();
    }
}
