/*
 * Keeps the list of recently opened files on top of FavoriteFilesBase and mirrors each change into
 * RecentlyUsedCache. Adding, loading and renaming call the base first. They touch the cache only
 * when the base succeeded or returned items, and with the inputs the cache call needs present.
 */
package util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.soldebex.common.RecentlyUsedCache;
import com.soldebex.pdf.c.c_2;

import java.util.List;

public class RecentFilesManager extends FavoriteFilesBase
{
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call through the holder class, which the JVM
         * initialises once and thread-safely.
         */
        private static final RecentFilesManager instance = new RecentFilesManager();
    }

    public static RecentFilesManager getInstance() {
        return InstanceHolder.instance;
    }

    protected RecentFilesManager() {
        // Gives the base this list's own preferences key, so recent files are stored apart from
        // other lists built on the same base.
        super("prefs_recent_files", 50);
    }

    @Override
    public void clear(@NonNull Context context) {
        super.clear(context);

        // also clear the RecentlyUsed cache
        RecentlyUsedCache.a();
    }

    @Override
    public boolean addItem(@Nullable Context context, @Nullable c_2 item)
    {
        // A null context or item returns false without calling the base.
        if (context != null && item != null) {
            if (super.addItem(context, item)) {
                RecentlyUsedCache.a(item.getAbsolutePath()); // for recent files only
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public List<c_2> loadItems(@Nullable Context context, @Nullable List<c_2> defaultItems)
    {
        List<c_2> items = super.loadItems(context, defaultItems);
        // Items come from the base even with a null context, but the cache is fed only when a
        // context is present; null entries are skipped.
        if (context != null) {
            for (c_2 item : items) {
                if (item != null) {
                    RecentlyUsedCache.a(item.getAbsolutePath()); // for recent files only
                }
            }
        }
        return items;
    }

    @Override
    public boolean renameItem(@NonNull Context context, @Nullable c_2 itemFrom, @Nullable c_2 itemTo) {
        if (itemFrom != null && itemTo != null) {
            if (super.renameItem(context, itemFrom, itemTo)) {
                // The cache receives both the old and the new path, and only after the base rename
                // succeeds.
                RecentlyUsedCache.a(itemFrom.getAbsolutePath(), itemTo.getAbsolutePath());
                return true;
            }
        }
        return false;
    }
}
