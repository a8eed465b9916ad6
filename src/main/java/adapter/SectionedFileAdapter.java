/*
 * Turns a flat file list into directory sections by inserting a header entry before each run of
 * items sharing a parent directory, reusing header objects kept in headerMap across builds. Items
 * under a selected header are taken out of the list and held in sectionMap under that header's
 * path. rebuildSections strips old headers before building, since otherwise existing headers would
 * be grouped as ordinary items. An item with no stored header whose type is not 2 stops the build
 * and triggers SectionListener.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;

import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.recyclerview.d_2;
import filemodel.SelectableFile;

import java.util.ArrayList;
import java.util.ListIterator;

import util.FavoriteFiles;

/**
 * Adapter to display sectioned lists of files
 */

public class SectionedFileAdapter extends FileListAdapter<c_2> {

    private static final String TAG = SectionedFileAdapter.class.getName();
    private AsyncTask loadTask = null;

    public interface SectionListener {
        void onInvalidItem();
    }

    private SectionListener callback = null;

    public SectionedFileAdapter(Context context,
                                ArrayList<c_2> items,
                                Object selectedItem,
                                int layoutResId,
                                boolean internal,
                                Listener listener,
                                d_2 recyclerHelper) {
        super(context, items, selectedItem, layoutResId, internal, listener, recyclerHelper);
    }

    @Override
    public boolean isItemHeader(int pos) {
        ArrayList<c_2> items = getItems();
        // Positions at or past the end report false instead of reading the list.
        if (items != null && pos < items.size()) {
            return items.get(pos).isHeader();
        }
        return false;
    }

    public void removeHeaders() {
        // The list is edited under getLock() so the removal does not interleave with other code
        // holding that lock.
        synchronized (getLock()) {
            ArrayList<c_2> items = getItems();
            if (items == null || items.size() < 1) {
                return;
            }

            for (ListIterator<c_2> iter = items.listIterator(); iter.hasNext(); ) {
                c_2 f = iter.next();
                if (f.isHeader()) {
                    iter.remove();
                }
            }
        }
    }

    public void buildSections() {
        ArrayList<c_2> items = getItems();
        if (items == null || items.size() < 1) {
            return;
        }

        SelectableFile header = null;
        int lastHeaderPos = 0;
        for (ListIterator<c_2> iter = items.listIterator(); iter.hasNext(); ) {
            c_2 f = iter.next();

            if (header == null || !header.getAbsolutePath().equals(f.getParentDirectoryPath())) {

                // previousIndex is the current item's index, which the new header takes once
                // inserted before it.
                lastHeaderPos = iter.previousIndex();

                // reuse the existing header of this directory and clear its stored items
                boolean reset = false;
                // A known directory reuses its header and starts its held items afresh, creating
                // the sectionMap entry if absent.
                if (headerMap.containsKey(f.getParentDirectoryPath())) {
                    header = headerMap.get(f.getParentDirectoryPath());
                    if (header != null) {
                        String key = header.getAbsolutePath();
                        if (sectionMap.containsKey(key)) {
                            sectionMap.get(key).clear();
                        } else {
                            sectionMap.put(key, new ArrayList<c_2>());
                        }
                        reset = true;
                    }
                }

                // The previous directory's header must not carry over, so it is dropped unless one
                // was found for this directory.
                if (!reset) {
                    header = null;
                }

                if (header == null) {
                    // Only a type 2 item can make a fresh header from its file's parent folder;
                    // otherwise the callback fires and the build stops, keeping headers already
                    // inserted.
                    if (f.getType() == 2) {
                        header = new SelectableFile(1, f.getFile().getParentFile());
                        headerMap.put(header.getAbsolutePath(), header);
                    } else {
                        if (callback != null) callback.onInvalidItem();
                        return;
                    }
                }

                // set single header
                header.setHeader(true);
                header.setSectionFirstPos(lastHeaderPos);
                // previous() steps back over f so add() inserts before it, and next() returns f
                // again so iter.remove() below is legal; e.g. [a/x, a/y, b/z] becomes [Ha, x, y,
                // Hb, z] with x and y at first position 0 and z at 3.
                iter.previous();
                iter.add(header);
                iter.next();
            }
            // items under a selected header are kept in the section map instead of the list
            if (header.isSelected()) {
                String key = header.getAbsolutePath();
                sectionMap.get(key).add(f);
                iter.remove();
            } else {
                // Visible items record the index of their section's header.
                f.setHeader(false);
                f.setSectionFirstPos(lastHeaderPos);
            }
        }
    }

    public void rebuildSections() {
        removeHeaders();
        buildSections();
    }

    public boolean isLoading() {
        // True only for an existing, uncancelled task that is still pending or running.
        return (loadTask != null && !loadTask.isCancelled()
                && loadTask.getStatus() != AsyncTask.Status.FINISHED
                && (loadTask.getStatus() == AsyncTask.Status.PENDING || loadTask.getStatus() == AsyncTask.Status.RUNNING));
    }

    @Override
    public boolean isItemSelectable(int pos, c_2 fileInfo) {
        Context context = getContext();
        // Needs a context, then true only for items FavoriteFiles lists as favorites.
        return context != null && FavoriteFiles.getInstance().isFavorite(context, fileInfo);
    }

    public void setCallback(SectionListener callback) {
        // Replaces any earlier callback; null silences invalid-item reports.
        this.callback = callback;
    }
}
