// Stands in for the analytics backend: it records the events and user properties that the device's
// analytics service (MeasurementServiceHost) receives from the app.
package backend.firebase;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsServer {

    /**
     * One logged event: its name and parameters.
     */
    public static final class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    private static final AnalyticsServer INSTANCE = new AnalyticsServer();

    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    public static AnalyticsServer getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String name, Bundle params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        events.add(new Event(name, values));
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> getUserProperties() {
        return new HashMap<>(userProperties);
    }
}
