/*
 * Gathers every non-folder entry found under external storage, descending at most MAX_DEPTH folder
 * levels, and runs them through the inherited sortAndFilter. It then regroups them by parent
 * folder path for a sectioned adapter that the sticky header sits over. reloadItems relies on
 * createAdapter having built a SectionedFileAdapter, because it casts to one to rebuild the
 * sections after each base reload.
 */
package viewer.navigation;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.FileListAdapter;
import adapter.SectionedFileAdapter;
import widget.StickyHeader;

/**
 * All files under the device storage, grouped under a header per folder that folds them away.
 */
public class LocalFileViewFragment extends FileListViewFragment {

    /**
     * The storage root has depth 0, and a folder reached at depth 6 is still listed, but its
     * subfolders are not entered.
     */
    private static final int MAX_DEPTH = 6;

    public static LocalFileViewFragment newInstance() {
        return new LocalFileViewFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickyHeader stickyHeader = view.findViewById(R.id.sticky_header);
        recyclerView.setStickyHeader(stickyHeader);
    }

    @Override
    public void reloadItems() {
        super.reloadItems();
        // The cast holds because createAdapter only ever returns a SectionedFileAdapter; the
        // sections are rebuilt after the base reload and before notifyDataSetChanged.
        if (adapter != null) {
            ((SectionedFileAdapter) adapter).rebuildSections();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected List<c_2> loadItems() {
        List<c_2> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), 0, files);
        List<c_2> sorted = sortAndFilter(files);
        // grouped by folder, keeping the chosen order inside each folder
        Collections.sort(sorted, new Comparator<c_2>() {
            @Override
            public int compare(c_2 a, c_2 b) {
                // Parent paths compare as plain case-sensitive strings, and Collections.sort is
                // stable, which is what keeps sortAndFilter's order within a folder.
                return a.getParentDirectoryPath().compareTo(b.getParentDirectoryPath());
            }
        });
        return sorted;
    }

    private static void collect(File folder, int depth, List<c_2> out) {
        for (c_2 item : listFolder(folder)) {
            // Folders themselves never reach the list; only the files inside them do.
            if (item.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collect(item.getFile(), depth + 1, out);
                }
            } else {
                out.add(item);
            }
        }
    }

    @Override
    protected FileListAdapter<c_2> createAdapter() {
        return new SectionedFileAdapter(getContext(), items, null, R.layout.listview_item_file_list, false, this, null);
    }

    @Override
    protected String getFilterKey() {
        return "local_file";
    }
}
