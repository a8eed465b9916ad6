/*
 * Keeps a process-wide LRU map from a source file plus thumbnail size to the path of a thumbnail
 * file, and deletes that file whenever its entry leaves the map. Keys come from thumbKey, which
 * inserts "_width_height" before the extension, and values are file paths, such as those
 * cacheThumbnailFile produces by copying into the app's ThumbCache folder. removeThumbnailsFor
 * drops every size for one source using an AsyncTask. clearAll empties the map and the folder,
 * then clears Fresco's image caches.
 */
package util;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.LruCache;

import com.soldebex.pdf.utils.af;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ThumbnailCache {


    private FileEvictingCache cache;


    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built when InstanceHolder first loads, on the first
         * getInstance call, and class initialisation keeps it single.
         */
        private static final ThumbnailCache instance = new ThumbnailCache();
    }


    public static ThumbnailCache getInstance() {
        return InstanceHolder.instance;
    }


    private ThumbnailCache() {
        // The limit of 1024 counts entries, since LruCache sizes each entry as 1 unless sizeOf is
        // overridden.
        cache = new FileEvictingCache(1024);
    }


    public String getThumbnail(String path, int width, int height) {

        if (cache == null) {
            return "";
        }

        String key = thumbKey(path, width, height);

        // LruCache returns null on a miss.
        return cache.get(key);
    }


    public void putThumbnail(String path, String thumbPath, int width, int height) {
        if (cache == null) return;

        // Returns without storing when af.e is true for either path.
        if (af.e(path) || af.e(thumbPath)) return;

        String key = thumbKey(path, width, height);
        // Replacing an existing key with a different path deletes the old thumbnail file through
        // entryRemoved.
        cache.put(key, thumbPath);

    }


    public void removeThumbnail(String path, int width, int height) {
        if (cache == null) return;

        if (af.e(path)) return;

        String key = thumbKey(path, width, height);
        cache.remove(key);

    }


    public void removeThumbnailsFor(String path) {
        new AsyncTask<Void, Void, ArrayList<String>>() {

            Map snapshot;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (cache != null && !af.e(path)) {
                    // onPreExecute runs on the UI thread, so the snapshot is taken there and the
                    // background scan reads only that copy.
                    snapshot = cache.snapshot();
                }
            }


            @Override
            protected ArrayList<String> doInBackground(Void... voids) {

                if (snapshot == null) return null;

                ArrayList<String> array = new ArrayList<>();
                // For "/docs/report.pdf" the prefix is "/docs/report_" and the suffix ".pdf",
                // which matches keys such as "/docs/report_200_300.pdf".
                String prefix = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_";
                String suffix = "." + FilenameUtils.getExtension(path);
                for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) snapshot.entrySet())) {
                    String key = entry.getKey();
                    if (key.startsWith(prefix) && key.endsWith(suffix)) {
                        array.add(key);
                    }
                }

                return array;
            }


            @Override
            protected void onPostExecute(ArrayList<String> keys) {
                super.onPostExecute(keys);
                if (cache != null && keys != null) {
                    for (String key : keys) {
                        // Runs back on the UI thread; each remove also deletes that thumbnail
                        // file.
                        cache.remove(key);
                    }
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public synchronized void clearAll(Context context) {
        if (cache != null) {
            // evictAll sends every entry through entryRemoved, deleting each mapped file before
            // the folder sweep.
            cache.evictAll();
        }
        if (context != null) {
            deleteThumbCacheDir(context);
        }
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
    }


    private static void deleteThumbCacheDir(@NonNull Context context) {
        File dir = new File(context.getFilesDir() + File.separator + "ThumbCache");
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Deletes each direct child of ThumbCache; the folder itself stays.
            for (File file : files) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }


    private static String thumbKey(String path, int width, int height) {
        String dir = FilenameUtils.getPath(path);
        String filename = FilenameUtils.getName(path);
        String ext = FilenameUtils.getExtension(filename);
        // "/docs/report.pdf" at 200 by 300 becomes "/docs/report_200_300.pdf".
        return dir + FilenameUtils.removeExtension(filename) + "_" + width + "_" + height + "." + ext;
    }


    public static String cacheThumbnailFile(Context context, String path, int width, int height) {

        if (context == null) {
            return path;
        }

        File source = new File(path);
        if (!source.exists()) {
            return path;
        }

        String filename = FilenameUtils.getName(path);
        String ext = FilenameUtils.getExtension(filename);
        // Same name pattern as thumbKey but without the directory, so every copy lands directly in
        // ThumbCache.
        String newName = FilenameUtils.removeExtension(filename) + "_" + width + "_" + height + "." + ext;
        File dir = new File(context.getFilesDir() + File.separator + "ThumbCache");
        File target = new File(dir, newName);

        try {
            FileUtils.copyFile(source, target);
            return target.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed copy falls back to the source path, as do a null context and a missing
            // source file.
            return path;
        }
    }


    private class FileEvictingCache extends LruCache<String,String> {

        FileEvictingCache(int maxSize) {
            super(maxSize);
        }


        @Override
        protected void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
            deleteEvictedFile(evicted, key, oldValue, newValue);
        }


        protected void deleteEvictedFile(boolean evicted, String key, String oldValue, String newValue) {

            // Runs LruCache's own hook before deleting the file.
            super.entryRemoved(evicted, key, oldValue, newValue);

            try {
                File f = new File(oldValue);
                // A replacement with the same path keeps the file. A plain removal or eviction
                // passes null as newValue, so the file is deleted.
                if (f.exists() && !oldValue.equals(newValue)) {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                }
            } catch (Exception ex) {
                // failures to delete the evicted file are ignored
            }
        }

    }

}
