/*
 * Keeps one process-wide remote config client whose values resolve in three layers: the active
 * map, then the defaults, then an empty string. The constructor reloads the active map from a
 * private SharedPreferences store. fetch() fills a pending map from a callback, and
 * activateFetched() swaps that map in and rewrites the store, so fetched values are seen only
 * after activation. The typed getters all parse the string that getString() returns. State is
 * guarded by the instance's monitor, which the fetch callback also takes before it publishes.
 */
package com.zalratec.pdffile.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.ConfigApi;
import com.zalratec.android.gms.internal.ConfigResult;
import com.zalratec.android.gms.internal.ConfigSettingsBuilder;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdffile.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The remote config client. Values come from the last activated fetch (kept across starts), else
 * from the defaults set here, else are empty. A fetch reaches the service only when the cached one
 * is older than the expiration asked for, or in developer mode.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "RemoteConfig";
    /**
     * Accepted spellings for true, matched against the whole string in any case: "Yes" and "ON"
     * match, while "" and "2" do not, so a missing key reads as false.
     */
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> defaults = new HashMap<>();
    /**
     * Values from the last successful fetch that are not yet active; null when none are pending,
     * which makes activateFetched() return false.
     */
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    /**
     * Wall-clock time of the last successful fetch in milliseconds; while it is -1 the cache check
     * in fetch() never short-circuits.
     */
    private long fetchTimeMillis = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        // Restores the values activated in an earlier run; String.valueOf turns any non-string
        // entry into its text form.
        for (Map.Entry<String, ?> entry : store().getAll().entrySet()) {
            active.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** Where the activated values are kept. */
    private SharedPreferences store() {
        return context.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE);
    }

    /**
     * The default app's client; throws while there is no default app.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        // Created lazily under the class lock, so concurrent callers share one instance.
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Sets the defaults from an XML resource of entry elements, each with a key and a value.
     */
    public synchronized void setDefaults(int resourceId) {
        defaults = readDefaults(context, resourceId);
    }

    public synchronized ConfigInfo getInfo() {
        return new ConfigInfo(settings, fetchTimeMillis);
    }

    /**
     * Fetches unless the last fetch is younger than cacheExpirationSeconds; the values wait for activateFetched().
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Taken before the request starts, so fetchTimeMillis records when this fetch began rather
        // than when it ended.
        final long now = System.currentTimeMillis();
        synchronized (this) {
            // The cache is used when a fetch has already happened, developer mode is off and the
            // age is under the expiration. For example, with the last fetch at 1000 ms, now at
            // 4000 ms and a 5 s expiration, 3000 < 5000, so the task completes at once without a
            // request.
            if (fetchTimeMillis >= 0 && !settings.isDeveloperModeEnabled() && now - fetchTimeMillis < cacheExpirationSeconds * 1000) {
                source.setResult(null);
                return source.getTask();
            }
        }
        // Without the config service the fetch fails and the values stay as they are.
        final GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(ConfigApi.API).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                source.trySetException(new ApiException(new Status(result.getErrorCode())));
            }
        }).build();
        client.connect();
        // The client is disconnected inside the callback, whatever the outcome.
        ConfigApi.configLoader.fetchConfig(client, new ConfigSettingsBuilder().setCacheExpiration(cacheExpirationSeconds).build()).setResultCallback(new ResultCallback<ConfigResult>() {
            @Override
            public void onResult(ConfigResult result) {
                client.disconnect();
                if (!result.getStatus().isSuccess()) {
                    source.setException(new ApiException(result.getStatus()));
                    return;
                }
                Map<String, String> values = new HashMap<>();
                // Only keys in the namespace named by the package are taken; a missing namespace
                // yields an empty map, which still counts as a successful fetch.
                String namespace = context.getPackageName();
                Set<String> keys = result.getKeySets().get(namespace);
                for (String key : keys == null ? Collections.<String>emptySet() : keys) {
                    // Each value's bytes are decoded as UTF-8.
                    values.put(key, new String(result.getBytes(key, null, namespace), StandardCharsets.UTF_8));
                }
                // Published under the instance lock because the callback runs outside the
                // synchronized block above.
                synchronized (FirebaseRemoteConfig.this) {
                    fetched = values;
                    fetchTimeMillis = now;
                }
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    /**
     * Makes the fetched values the active ones; false when nothing new was fetched.
     */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        // The pending map becomes active and is then cleared, so a second call with no new fetch
        // in between returns false.
        active = fetched;
        fetched = null;
        // The store is cleared first so that keys missing from the new fetch don't survive a
        // restart; apply() writes asynchronously.
        SharedPreferences.Editor editor = store().edit().clear();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        // Active values win over defaults, and a key found in neither reads as "".
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public long getLong(String key) {
        try {
            // Surrounding whitespace is ignored: " 42 " gives 42, while "4.2", "" or out-of-range
            // text give 0.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Reads a defaults XML resource into a map.
     */
    public static Map<String, String> readDefaults(Context context, int resourceId) {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            // Tracks the latest start tag so that text is assigned to key or value by its
            // enclosing element; for example, <entry><key>a</key><value>b</value></entry> yields
            // a=b.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry missing either part is dropped. Both parts are reset so they don't
                    // carry into the next entry, and a repeated key keeps its last value.
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    // Cleared on every end tag so that whitespace between elements isn't taken as
                    // a key or value.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A parsing failure is logged, and the entries read up to that point are still
            // returned.
            Log.e(TAG, "Failed to read the defaults", e);
        } finally {
            parser.close();
        }
        return values;
    }
}
