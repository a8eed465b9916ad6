/*
 * Subclasses supply the rows through loadItems and may change the adapter, the empty text, how
 * folders open and what back does; everything else runs here. reloadItems is the one path that
 * refreshes the list: it replaces items, which is passed to the adapter, and updates the empty
 * state. It runs on resume, on refresh, after a sort or filter choice and after a favorite is
 * toggled. Sorting and filtering apply only where a subclass calls sortAndFilter, and the menu and
 * saved choices only where getFilterKey is not null.
 */
package viewer.navigation;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import adapter.FileListAdapter;
import adapter.LocalFileAdapter;
import util.AppPreferences;
import util.FavoriteFiles;
import viewer.CompleteReaderMainActivity;
import viewer.dialog.FileSortPopup;
import viewer.dialog.FileTypeFilterPopup;
import widget.recyclerview.ItemTouchHandler;
import widget.recyclerview.SimpleRecyclerView;

/**
 * The list part the file views share: a list of files with an empty state, opening a file on tap,
 * folding a folder's files under its header on tap and an info dialog that adds or removes the
 * file as favorite.
 * Views of local folders also sort their files and filter them by type (PDF, office documents,
 * images), with the choices kept in AppPreferences, and import a web page from the link the user enters.
 */
public abstract class FileListViewFragment extends FilePickerFragment
        implements FileListAdapter.Listener, ItemTouchHandler.Callback,
        FileSortPopup.SortListener, FileTypeFilterPopup.FilterListener, CompleteReaderMainActivity.ContentListener {

    /**
     * Row i lists the extensions taken by type filter i, so the indexes match those used with
     * AppPreferences and the filter popup: 0 PDF, 1 office documents, 2 images.
     */
    private static final String[][] FILTER_EXTENSIONS = {
            {"pdf"},
            {"doc", "docx", "ppt", "pptx", "xls", "xlsx"},
            {"jpg", "jpeg", "png", "bmp", "gif", "tif", "tiff"}};

    /**
     * One flag per row of FILTER_EXTENSIONS; all false means no filtering.
     */
    private final boolean[] typeFilters = new boolean[FILTER_EXTENSIONS.length];
    /**
     * True sorts by name; false sorts newest first.
     */
    private boolean sortByName;

    protected SimpleRecyclerView recyclerView;
    protected TextView emptyTextView;
    protected FileListAdapter<c_2> adapter;
    protected final ArrayList<c_2> items = new ArrayList<>();

    /** The files the view shows now. */
    protected abstract List<c_2> loadItems();

    protected FileListAdapter<c_2> createAdapter() {
        return new LocalFileAdapter(getContext(), items, null, R.layout.listview_item_file_list, this, null);
    }

    protected int getEmptyTextResId() {
        return R.string.textview_empty_file_list;
    }

    /** The key the type filters of this view are kept under, or null when it has none. */
    protected String getFilterKey() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getFilterKey is read here, during onCreate, so an override must not depend on state set
        // up later; views without a key get no menu and keep all filters off.
        if (getFilterKey() != null) {
            setHasOptionsMenu(true);
            // Only the stored value file_name means by name; anything else, including nothing
            // stored, means by date.
            sortByName = "file_name".equals(AppPreferences.getChatSort(getActivity()));
            for (int i = 0; i < typeFilters.length; i++) {
                typeFilters[i] = AppPreferences.getFileTypeFilter(getActivity(), i, getFilterKey());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_file_list_view, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_file_sort) {
            FileSortPopup popup = new FileSortPopup(getActivity(), "File");
            popup.setListener(this);
            popup.showAsDropDown(getView());
            return true;
        } else if (item.getItemId() == R.id.action_file_filter) {
            FileTypeFilterPopup popup = new FileTypeFilterPopup(getActivity(), getView(), getFilterKey());
            popup.setListener(this);
            popup.showAsDropDown(getView());
            return true;
        } else if (item.getItemId() == R.id.action_import_webpage) {
            final EditText link = new EditText(getActivity());
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.action_import_webpage)
                    .setView(link)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The file name is the link's last path segment, or its host when the
                            // path is empty, so a link ending in /docs/page.html gives page.html.
                            // The url and name are set before importWebpage is called.
                            Uri url = Uri.parse(link.getText().toString().trim());
                            setUrl(url.toString());
                            setFileName(url.getLastPathSegment() != null ? url.getLastPathSegment() : url.getHost());
                            importWebpage();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSortSelected(int filter) {
        // the popup reports the choice before it stores it
        sortByName = filter == 2;
        reloadItems();
    }

    @Override
    public void onFilterChanged(int filter, boolean flag) {
        // filter must be 0, 1 or 2; other values throw from the array.
        typeFilters[filter] = flag;
        reloadItems();
    }

    /**
     * Drops the files no active type filter takes (with none active all stay), then sorts folders
     * first and the rest by the chosen sort: by name, or newest first.
     */
    protected List<c_2> sortAndFilter(List<c_2> files) {
        // Folders always pass the filter. With pdf and images on, a.pdf, b.png and c.docx leave
        // a.pdf and b.png.
        boolean anyFilter = false;
        for (boolean f : typeFilters) {
            anyFilter |= f;
        }
        ArrayList<c_2> result = new ArrayList<>();
        for (c_2 file : files) {
            if (!anyFilter || file.isDirectory() || matchesFilter(file.getName())) {
                result.add(file);
            }
        }
        Collections.sort(result, new Comparator<c_2>() {
            @Override
            public int compare(c_2 a, c_2 b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                if (sortByName) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
                // An entry without a File counts as time 0 and so sorts after the dated entries.
                long ta = a.getFile() != null ? a.getFile().lastModified() : 0;
                long tb = b.getFile() != null ? b.getFile().lastModified() : 0;
                // Comparing instead of subtracting keeps the result to -1, 0 or 1 without
                // narrowing a long difference to int.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return result;
    }

    private boolean matchesFilter(String name) {
        // A name without a dot yields the whole name as its extension, which matches no row;
        // Locale.US keeps the lower-casing the same on every device, so report.PDF gives pdf.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (int i = 0; i < typeFilters.length; i++) {
            if (typeFilters[i]) {
                for (String e : FILTER_EXTENSIONS[i]) {
                    if (e.equals(extension)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The files and folders right in the folder, as type 2 (file) and type 1 (folder) entries. */
    protected static List<c_2> listFolder(File folder) {
        ArrayList<c_2> list = new ArrayList<>();
        // A null folder, or one that listFiles cannot read, gives an empty list rather than
        // failing.
        File[] files = folder != null ? folder.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                // Hidden entries are left out here, before any sort or filter.
                if (!file.isHidden()) {
                    list.add(new c_2(file.isDirectory() ? 1 : 2, file));
                }
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyTextView = view.findViewById(R.id.empty_text_view);
        recyclerView.configureLayout(false, 0);
        // The adapter is made here, after the view exists, and reloadItems does nothing until it
        // is set.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ItemTouchHandler(view.getContext(), this));
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadItems();
    }

    public void reloadItems() {
        // Before the view is created, or after the fragment is detached, there is nothing to fill,
        // so the call returns.
        if (adapter == null || getContext() == null) {
            return;
        }
        // items is replaced while holding the adapter's lock, so code that holds the same lock
        // never sees it half filled; the adapter is notified after the lock is released.
        synchronized (adapter.getLock()) {
            items.clear();
            items.addAll(loadItems());
        }
        adapter.notifyDataSetChanged();
        // The empty text is set on each reload because subclasses choose their own; it shows only
        // when no row is left.
        emptyTextView.setText(getEmptyTextResId());
        emptyTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        reloadItems();
    }

    @Override
    public void onDocumentAdded() {
    }

    @Override
    public void onDismissSelection() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onClearSelection() {
    }

    /** Views of folders go up one folder; the default is to stay. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    /** A folder opens in the view itself; the default is to open nothing. */
    protected boolean openFolder(c_2 folder) {
        return false;
    }

    @Override
    public boolean onTap(View view, int position) {
        c_2 item = adapter.getItem(position);
        if (item == null) {
            return false;
        }
        // Headers are checked before folders, so a tap on a header only folds or unfolds its
        // files.
        if (adapter.isItemHeader(position)) {
            adapter.toggleFolding(position);
            return true;
        }
        if (item.isDirectory()) {
            // Returns what openFolder gives, which is false unless the subclass opens folders
            // itself.
            return openFolder(item);
        }
        // A file tap counts as handled even when no callbacks are set and nothing opens.
        if (callbacks != null) {
            callbacks.openFile(item.getAbsolutePath());
        }
        return true;
    }

    @Override
    public void onLongPress(View view, int position) {
    }

    @Override
    public void onShowFileInfo(int position) {
        final c_2 item = adapter.getItem(position);
        if (item == null || getContext() == null) {
            return;
        }
        // The favorite state is read once when the dialog opens; the button acts on that value,
        // adding or removing accordingly.
        final boolean favorite = FavoriteFiles.getInstance().isFavorite(getContext(), item);
        new AlertDialog.Builder(getContext())
                .setTitle(item.getName())
                .setMessage(item.getAbsolutePath() + "\n" + item.getSizeInfo() + "\n" + item.getModifiedDate())
                .setPositiveButton(favorite ? R.string.file_favorite_remove : R.string.file_favorite_add,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (favorite) {
                                    FavoriteFiles.getInstance().removeItem(getContext(), item);
                                } else {
                                    FavoriteFiles.getInstance().addItem(getContext(), item);
                                }
                                // Reloading lets the favorites view drop a removed file at once.
                                reloadItems();
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
