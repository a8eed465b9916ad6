/*
 * Keeps one shared source for the rating and recommendation settings named by its keys. Values
 * come from a remote config client when one can be obtained, and otherwise from a map of
 * device-stored defaults. The constructor fixes the mode once: if the client lookup throws, the
 * client stays null and the listener list is never created. fetchConfig either loads the defaults
 * map or starts an asynchronous fetch that activates new values and then notifies registered
 * listeners. Each getter reads from the source that mode selected.
 */
package util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.OnFailureListener;
import com.zalratec.android.gms.tasks.OnSuccessListener;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.c.FirebaseRemoteConfig;
import com.zalratec.pdffile.c.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class RemoteConfigManager {

    public interface RemoteConfigListener {
        void onConfigUpdated();
    }

    private ArrayList<RemoteConfigListener> listeners;
    private FirebaseRemoteConfig remoteConfig;
    private static RemoteConfigManager instance;
    private HashMap<String, String> cachedValues = new HashMap<>();

    public RemoteConfigManager() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            remoteConfig = null;
            return;
        }
        listeners = new ArrayList<>();
        // Developer mode is switched off here, which keeps the fetch below on its 3600-second
        // cache rather than zero; defaults come from the remote_config XML resource.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
    }

    /**
     * Lazily builds the shared instance, so the first call fixes the mode for the whole run.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void addListener(RemoteConfigListener listener) {
        // With no client the list was never created, so listeners are neither added nor removed in
        // fallback mode.
        if (remoteConfig != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(RemoteConfigListener listener) {
        if (remoteConfig != null) {
            listeners.remove(listener);
        }
    }

    public void fetchConfig(Context context) {
        if (remoteConfig == null) {
            //init default values
            cachedValues = DeviceUtils.getRemoteConfigDefaults(context);

        } else {
            // Seconds a fetched result may be reused before the client contacts the server again.
            long cacheExpiration = 3600;
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }

            // The fetched values are activated before the listeners hear of them.
            remoteConfig.fetch(cacheExpiration)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            remoteConfig.activateFetched();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Runs after both success and failure, so listeners are notified even
                            // when the fetch failed and the values are unchanged.
                            if (listeners != null) {
                                for (RemoteConfigListener listener : listeners) {
                                    listener.onConfigUpdated();
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            UsageTracker.getInstance().logError(e);
                        }
                    });

        }
    }

    /**
     * For a key missing from the fallback map, Boolean getters return false, since
     * Boolean.valueOf(null) is false, and String getters return null.
     */
    public boolean isRecommendRed() {
        if (remoteConfig == null) {
            return Boolean.valueOf(cachedValues.get("recommend_xodo_red"));
        } else {
            return remoteConfig.getBoolean("recommend_xodo_red");
        }
    }

    public String getRecommendText() {
        if (remoteConfig == null) {
            return cachedValues.get("recommend_xodo_text");
        } else {
            return remoteConfig.getString("recommend_xodo_text");
        }
    }

    public boolean isRateTextBlue() {
        if (remoteConfig == null) {
            return Boolean.valueOf(cachedValues.get("rate_xodo_text_blue"));
        } else {
            return remoteConfig.getBoolean("rate_xodo_text_blue");
        }
    }

    public String getRateTrigger() {
        if (remoteConfig == null) {
            return cachedValues.get("rate_xodo_trigger");
        } else {
            return remoteConfig.getString("rate_xodo_trigger");
        }
    }

    /**
     * In fallback mode Integer.valueOf throws NumberFormatException when the key is missing, for
     * example before fetchConfig has run. In client mode the long value is cast to int, so
     * anything beyond int range wraps.
     */
    public int getRateInterval() {
        if (remoteConfig == null) {
            return Integer.valueOf(cachedValues.get("rate_xodo_interval"));
        } else {
            return (int) remoteConfig.getLong("rate_xodo_interval");
        }
    }

    public int getRateLongInterval() {
        if (remoteConfig == null) {
            return Integer.valueOf(cachedValues.get("rate_xodo_long_interval"));
        } else {
            return (int) remoteConfig.getLong("rate_xodo_long_interval");
        }
    }

    public int getRateLongIntervalMinUsage() {
        if (remoteConfig == null) {
            return Integer.valueOf(cachedValues.get("rate_xodo_long_interval_min_usage"));
        } else {
            return (int) remoteConfig.getLong("rate_xodo_long_interval_min_usage");
        }
    }

    public boolean isRateFrequency() {
        if (remoteConfig == null) {
            return Boolean.valueOf(cachedValues.get("rate_xodo_frequency"));
        } else {
            return remoteConfig.getBoolean("rate_xodo_frequency");
        }
    }
}
