/*
 * Stores strings, Gson-serialised objects and string-keyed maps as UTF-8 files named after a key,
 * in a CacheUtils folder under the app's private data directory. init must run first, because
 * every path is built from the static cacheDir it sets. Reads and writes swallow I/O and parse
 * failures: a missing or unreadable entry reads back as null for objects, or as an empty map for
 * maps. All JSON goes through getGson, which stores Dates as whole seconds.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.soldebex.pdf.utils.af;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileCache {

    /**
     * Shared by all callers and null until init runs; each key's file is cacheDir/key.txt.
     */
    public static String cacheDir;

    public static void init(Context context) {
        /*
        /data/data/app.pkgname/files/CacheUtils
        NOT
        /data/data/app.pkgname/cache/CacheUtils
        NOT
        /storage/emulated/0/Android
         */
        cacheDir = context.getApplicationInfo().dataDir
                + File.separator
                + "files"
                + File.separator
                + "CacheUtils";
        // mkdirs also returns false when the folder already exists, so its result is not acted on.
        boolean b = new File(cacheDir).mkdirs();
        if (b) {
        }
    }

    /**
     * The key is used unescaped as the file name; for example, "recent" maps to
     * ".../CacheUtils/recent.txt", and a key containing separators would point into subfolders.
     */
    private static String getFilePath(String key) {
        return cacheDir + File.separator + key + ".txt";
    }

    /**
     * Returns null when the file is missing or reading fails, which fromJson and fromJsonMap then
     * treat as no data.
     */
    public static String readFile(String key) {
        String json = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(getFilePath(key));
            json = IOUtils.toString(fin, "utf8");
        } catch (IOException ex) {
        } finally {
            af.a(fin);
        }
        return json;
    }

    /**
     * Overwrites any earlier content for the key. Failures to open or write are ignored, so
     * callers get no signal that nothing was stored.
     */
    public static void writeFile(String key, String data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getFilePath(key));
            IOUtils.write(data, out, "utf8");
        } catch (IOException ex) {
        } finally {
            af.a(out);
        }
    }

    /**
     * Catches Error as well as Exception so that malformed JSON or a type mismatch yields null
     * instead of propagating. A null input also yields null.
     */
    private static <T> T fromJson(String json, Type typeOfT) {
        T obj = null;
        try {
            obj = getGson().fromJson(json, typeOfT);
        }
        catch (Exception | Error ex) {
        }

        return obj;
    }

    private static <T> String toJson(T obj) {
        String json = null;
        try {
            json = getGson().toJson(obj);
        }
        catch (Exception | Error ex) {
        }

        return json;
    }

    public static <T> void writeObject(String key, T data) {
        writeFile(key, toJson(data));
    }

    public static <T> T readObject(String key, Type typeOfT) {
        return fromJson(readFile(key), typeOfT);
    }

    /**
     * An empty file, a missing file or a parse failure each give a fresh empty LinkedHashMap. A
     * LinkedHashMap keeps the saved key order when read back.
     */
    private static <T> LinkedHashMap<String, T> fromJsonMap(String json, Type typeOfValue) {
        LinkedHashMap<String, T> map;
        if (TextUtils.isEmpty(json)) {
            map = new LinkedHashMap<>();
        } else {
            try {
                // Builds the runtime type LinkedHashMap<String, typeOfValue>, so Gson deserialises
                // the values as the requested class rather than as generic maps.
                Type typeOfMap = TypeToken.getParameterized(LinkedHashMap.class, String.class, typeOfValue).getType();

                map = getGson().fromJson(json, typeOfMap);
            } catch (Exception | Error ex) {
                map = new LinkedHashMap<>();
            }
        }

        return map;
    }

    /**
     * On failure this yields an empty string, which fromJsonMap later reads back as an empty map.
     */
    private static <T> String toJsonMap(LinkedHashMap<String, T> map) {
        String json = "";
        try {
            json = getGson().toJson(map);
        }
        catch (Exception | Error ex) {
        }

        return json;
    }

    public static <T> void writeMap(String key, LinkedHashMap<String, T> data) {
        writeFile(key, toJsonMap(data));
    }

    public static <T> LinkedHashMap<String, T> readMap(String key, Type typeOfValue) {
        return fromJsonMap(readFile(key), typeOfValue);
    }

    /**
     * Ignores a missing file or a failed delete.
     */
    public static void delete(String key) {
        FileUtils.deleteQuietly(new File(getFilePath(key)));
    }

    public static boolean exists(String key) {
        File file = new File(getFilePath(key));
        return file.exists();
    }

    /**
     * A new Gson is built on every call, so each read or write pays the builder cost.
     */
    static Gson getGson() {
        GsonBuilder builder = new GsonBuilder();

        // dates are stored as seconds since the epoch
        builder.registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // Integer division truncates milliseconds: 1500 ms is stored as 1 and reads back
                // as 1000 ms, so sub-second precision is lost.
                out.value(value.getTime() / 1000);
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                long millis = in.nextLong();
                // The stored number is in seconds, and multiplying by 1000 turns it back into
                // milliseconds for Date.
                return new Date(millis * 1000);
            }
        });
        return builder.create();
    }

}
