/*
 * Keeps JSON objects per key in memory and writes them to files under the app's chatnotify_cache
 * directory, one file per key. load reads a key's file into the map once and returns the whole
 * object or its child at id; save puts a child into the map and stamps the activity time. A
 * Handler task checks every 5 seconds and writes all keys once 800 ms have passed since the last
 * save; pause and resume stop and restart it.
 */
package androidjs.chat;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLocalStore {
    private HashMap<String, JSONObject> cache;
    private File cacheDir;

    private Handler handler;
    /**
     * Static, so shared by every store; -1 means nothing is waiting to be written.
     */
    private static long lastActivityTime = System.currentTimeMillis();

    private Runnable autoSaveTask = new Runnable() {
        @Override
        public void run() {
            // Example: a save at 10000 ms and a check at 14000 ms give 4000 ≥ 800, so the cache is
            // written and the time set to -1 until the next save.
            if (lastActivityTime >= 0 && (System.currentTimeMillis() - lastActivityTime) >= 800) {
                lastActivityTime = -1;
                storeCache();
            }

            // Reposts itself, so checks continue until pause removes the task.
            handler.postDelayed(autoSaveTask, 5000);
        }
    };

    public ChatLocalStore(Context context) {
        cache = new HashMap<>();
        cacheDir = new File(context.getFilesDir(), "chatnotify_cache/");

        if (!cacheDir.exists())
            cacheDir.mkdirs();

        // The Handler binds to the constructing thread's Looper, so that thread needs one and runs
        // every check and write.
        handler = new Handler();
        // The constructor already starts the checks, so the first resume call is not needed.
        resume();
    }

    public void pause() {
        handler.removeCallbacks(autoSaveTask);
    }

    public void resume() {
        handler.postDelayed(autoSaveTask, 5000);
    }

    public JSONObject load(String key, String id) {
        JSONObject obj = null;

        // A key already in the map is never read from disk again; a missing file returns null and
        // is not cached.
        if (!cache.containsKey(key)) {
            File file = new File(cacheDir, key);

            if (!file.exists() || !file.isFile())
                return null;

            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without newlines, which leaves valid JSON valid.
                    builder.append(line);
                }
                reader.close();

                obj = new JSONObject(builder.toString());
                cache.put(key, obj);
            } catch (IOException | JSONException ex) {
                try { reader.close(); } catch (Exception ignored){}
                return null;
            }
        }

        // obj is still null here only when the key was already cached.
        if (obj == null) {
            obj = cache.get(key);

            if (obj == null)
                return null;
        }

        if (id == null)
            return obj;

        try {
            return obj.getJSONObject(id);
        } catch (JSONException ex) {
            return null;
        }
    }

    public void save(String key, String id, JSONObject obj) {
        // A key not yet in the map starts from a new empty object; only load brings an existing
        // file into the map.
        if (!cache.containsKey(key)) {
            cache.put(key, new JSONObject());
        }

        // A failed put is ignored, yet the save is still stamped as activity.
        try { cache.get(key).put(id, obj); } catch (JSONException ignored) { }
        lastActivityTime = System.currentTimeMillis();
    }

    public void storeCache() {
        Log.d(ChatLocalStore.class.getName(), "Store Cache");
        // Every key in the map is rewritten in full, and each write replaces the file's previous
        // contents.
        for (HashMap.Entry<String, JSONObject> entry : cache.entrySet()) {
            BufferedWriter writer = null;
            try {
                File file = new File(cacheDir, entry.getKey());
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                writer.write(entry.getValue().toString());
                writer.close();
            } catch (IOException ex) {
                Log.e(ChatLocalStore.class.getName(), "Failed to store " + entry.getKey(), ex);
                try { writer.close(); } catch (Exception e){}
                // Keep the save pending so the next check retries it, and go on with the remaining entries
                lastActivityTime = System.currentTimeMillis();
                continue;
            }
        }
    }
}
