// Stand-in for the PDF SDK's file list kept in preferences (com.soldebex.pdf.utils.m): an ordered list
// of file entries, most recent first, at most a given size, one JSON entry per key.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.soldebex.pdf.c.c_2;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class m {

    /** The preference key; entries are kept under a + "_" + index, their count under a + "_size". */
    protected final String a;
    private final int maxSize;
    private List<c_2> items;

    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
        @Override
        public void write(JsonWriter out, File value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getPath());
            }
        }

        @Override
        public File read(JsonReader in) throws IOException {
            return new File(in.nextString());
        }
    }).create();

    /** Every list made: the viewer keeps the last page viewed in the entries of its document. */
    private static final List<m> lists = new ArrayList<>();

    protected m(String key, int maxSize) {
        this.a = key;
        this.maxSize = maxSize;
        synchronized (lists) {
            lists.add(this);
        }
    }

    /** The last page viewed of the document at the path, from the lists that hold it; 0 when none does. */
    public static int getLastPage(Context context, String path) {
        for (m list : all()) {
            for (c_2 item : list.loadItems(context)) {
                if (item.getAbsolutePath().equals(path) && item.getLastPage() > 0) {
                    return item.getLastPage();
                }
            }
        }
        return 0;
    }

    /** Keeps the page as the last viewed in the entries of the document at the path. */
    public static void setLastPage(Context context, String path, int page) {
        for (m list : all()) {
            synchronized (list) {
                boolean held = false;
                for (c_2 item : list.items(context)) {
                    if (item.getAbsolutePath().equals(path)) {
                        item.setLastPage(page);
                        held = true;
                    }
                }
                if (held) {
                    list.save(context);
                }
            }
        }
    }

    private static List<m> all() {
        synchronized (lists) {
            return new ArrayList<>(lists);
        }
    }

    /** Reads the stored entries; subclasses may prepare the preferences first. */
    protected void a(SharedPreferences preferences) {
        List<c_2> loaded = new ArrayList<>();
        int size = preferences.getInt(a + "_size", 0);
        for (int n = 0; n < size; n++) {
            String json = preferences.getString(a + "_" + n, null);
            if (json == null) {
                continue;
            }
            try {
                c_2 item = a(new JSONObject(json));
                if (item != null) {
                    loaded.add(item);
                }
            } catch (Exception e) {
                PdfLogger.getInstance().logError(e);
            }
        }
        items = loaded;
    }

    /** Stores one entry, given as JSON, at the index. */
    protected void a(SharedPreferences preferences, String json, int index) {
        int size = preferences.getInt(a + "_size", 0);
        preferences.edit().putString(a + "_" + index, json).putInt(a + "_size", Math.max(size, index + 1)).apply();
    }

    /** The entry as kept in the list. */
    protected c_2 a(c_2 item) {
        return item;
    }

    /** An entry read back from its JSON. */
    protected c_2 a(JSONObject json) {
        c_2 item = new c_2(0, (File) null);
        return c_2.fillFileInfo(item, json) ? item : null;
    }

    private synchronized List<c_2> items(Context context) {
        if (items == null) {
            a(u.a(context));
        }
        return items;
    }

    private synchronized void save(Context context) {
        SharedPreferences preferences = u.a(context);
        SharedPreferences.Editor editor = preferences.edit();
        int old = preferences.getInt(a + "_size", 0);
        for (int n = items.size(); n < old; n++) {
            editor.remove(a + "_" + n);
        }
        for (int n = 0; n < items.size(); n++) {
            editor.putString(a + "_" + n, GSON.toJson(items.get(n)));
        }
        editor.putInt(a + "_size", items.size());
        editor.apply();
    }

    public List<c_2> loadItems(Context context) {
        return loadItems(context, null);
    }

    /** A copy of the list; the default items when nothing is stored. */
    public synchronized List<c_2> loadItems(Context context, List<c_2> defaultItems) {
        if (context == null) {
            return defaultItems != null ? new ArrayList<>(defaultItems) : new ArrayList<c_2>();
        }
        List<c_2> list = items(context);
        if (list.isEmpty() && defaultItems != null) {
            return new ArrayList<>(defaultItems);
        }
        return new ArrayList<>(list);
    }

    /** Puts the entry first, dropping an earlier copy (its last page viewed kept) and what passes the size limit. */
    public synchronized boolean addItem(Context context, c_2 item) {
        if (context == null || item == null) {
            return false;
        }
        List<c_2> list = items(context);
        c_2 kept = a(item);
        int index = list.indexOf(item);
        if (index >= 0) {
            kept.setLastPage(list.remove(index).getLastPage());
        }
        list.add(0, kept);
        while (list.size() > maxSize) {
            list.remove(list.size() - 1);
        }
        save(context);
        return true;
    }

    public synchronized boolean removeItem(Context context, c_2 item) {
        if (context == null || item == null || !items(context).remove(item)) {
            return false;
        }
        save(context);
        return true;
    }

    public synchronized boolean renameItem(Context context, c_2 itemFrom, c_2 itemTo) {
        if (context == null || itemFrom == null || itemTo == null) {
            return false;
        }
        List<c_2> list = items(context);
        int index = list.indexOf(itemFrom);
        if (index < 0) {
            return false;
        }
        list.set(index, a(itemTo));
        save(context);
        return true;
    }

    public synchronized boolean isFavorite(Context context, c_2 item) {
        return context != null && item != null && items(context).contains(item);
    }

    public synchronized void clear(Context context) {
        items(context).clear();
        save(context);
    }
}
