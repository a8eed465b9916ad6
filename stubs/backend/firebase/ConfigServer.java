// Stands in for the remote config service: it answers fetches with the parameters published for the
// app, which start as the defaults the app ships in res/xml/remote_config.xml.
package backend.firebase;

import android.content.Context;

import com.zalratec.pdffile.c.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigServer {
    private static ConfigServer instance;

    private final Map<String, String> published = new HashMap<>();

    private ConfigServer(Context context) {
        int id = context.getResources().getIdentifier("remote_config", "xml", context.getPackageName());
        if (id != 0) {
            published.putAll(FirebaseRemoteConfig.readDefaults(context, id));
        }
    }

    public static synchronized ConfigServer getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigServer(context);
        }
        return instance;
    }

    public synchronized Map<String, String> fetch() {
        return new HashMap<>(published);
    }

    public synchronized void publish(String key, String value) {
        published.put(key, value);
    }
}
