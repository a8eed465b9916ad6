/*
 * Adapts the inherited preference-backed list to favorite files. Before passing the load on to the
 * superclass, it moves entries out of a single JSON array string, handing each element as a JSON
 * string with its index to the inherited three-argument a, and then removes the old value. The two
 * factory overrides turn stored items and JSON objects into CloudFileInfo instances.
 */
package util;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;
import com.soldebex.pdf.utils.m;

import filemodel.CloudFileInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wrapper class for favorite files pdf preference list.
 */
public class FavoriteFilesBase extends m {

    /**
     * Set before the migration work starts, so a failing migration is not retried by the same
     * instance; the flag itself is not persisted.
     */
    private boolean migrated;

    protected FavoriteFilesBase(String key, int maxListSize) {
        super(key, maxListSize);
    }

    @Override
    protected void a(@NonNull final SharedPreferences preferences) {
        // One-time migration of the items stored as a single JSON array under the key
        if (!migrated) {
            migrated = true;
            String jsonItems = preferences.getString(a, "");
            if (!af.e(jsonItems)) {
                try {
                    JSONArray array = new JSONArray(jsonItems);
                    int len = array.length();
                    for (int i = 0; i < len; ++i) {
                        try {
                            a(preferences, array.getJSONObject(i).toString(), i);
                        } catch (Exception e) {
                            // A malformed element is logged and skipped, so the remaining elements
                            // still migrate with their original indexes.
                            PdfLogger.getInstance().logError(e);
                        }

                    }
                } catch (Exception e) {
                    PdfLogger.getInstance().logError(e);
                }

                // Removal happens even when the whole array failed to parse, so the old value is
                // dropped rather than retried on the next load.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(a);
                editor.apply();
            }
        }

        super.a(preferences);
    }

    @Nullable
    @Override
    protected c_2 a(@Nullable c_2 item) {
        // Builds a new CloudFileInfo from the given item; null passes through as null.
        return item == null ? null : new CloudFileInfo(item);
    }

    @Override
    protected c_2 a(JSONObject jsonItem) {
        return CloudFileInfo.getFileInfo(jsonItem);
    }
}
