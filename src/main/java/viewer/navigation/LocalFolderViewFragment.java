/*
 * Shows one folder at a time: the current folder starts at the argument path, or external storage
 * when none was given, and changes through openFolder and onBackPressed, each of which reloads.
 * reloadItems keeps a single DirectoryWatcher on whichever folder is current and replaces it when
 * the folder changes. onPause drops the watcher, and the next reload starts a new one. Watcher
 * events post a reload back to the UI thread.
 */
package viewer.navigation;

import android.os.Bundle;
import android.os.Environment;

import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.DirectoryWatcher;
import util.FileEventHelper;

/**
 * The files and folders of one device folder; tapping a folder opens it in the view, back goes up
 * to the view's first folder. The folder shown is watched, so files added or deleted show at once.
 */
public class LocalFolderViewFragment extends FileListViewFragment implements FileEventHelper.OnFileEventListener {

    private static final String ARG_FOLDER = "folder";

    /**
     * Current folder, null until getFolder first resolves it from the arguments.
     */
    private File folder;
    private DirectoryWatcher watcher;
    private File watchedFolder;

    public static LocalFolderViewFragment newInstance(File folder) {
        LocalFolderViewFragment fragment = new LocalFolderViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER, folder.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    public File getFolder() {
        if (folder == null) {
            folder = getRoot();
        }
        return folder;
    }

    private File getRoot() {
        String path = getArguments() != null ? getArguments().getString(ARG_FOLDER) : null;
        return path != null ? new File(path) : Environment.getExternalStorageDirectory();
    }

    @Override
    protected boolean openFolder(c_2 item) {
        folder = item.getFile();
        reloadItems();
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // At the starting folder, returning false leaves back handling to the caller; getFolder
        // runs first, so folder is set before getParentFile is called on it.
        if (getFolder().equals(getRoot())) {
            return false;
        }
        folder = folder.getParentFile();
        reloadItems();
        return true;
    }

    @Override
    public void reloadItems() {
        super.reloadItems();
        // A new watcher is built only when none exists (first load, or after onPause) or the shown
        // folder has changed; the old one is stopped first, so at most one is active.
        if (watcher == null || !getFolder().equals(watchedFolder)) {
            stopWatching();
            watchedFolder = getFolder();
            watcher = new DirectoryWatcher(watchedFolder.getPath(), DirectoryWatcher.eventMask, this);
            watcher.setPendingPaths(new ArrayList<>(Collections.singletonList(watchedFolder.getPath())));
            watcher.startWatching();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopWatching();
    }

    private void stopWatching() {
        if (watcher != null) {
            watcher.stopWatching();
            watcher = null;
        }
    }

    @Override
    public void onFileEvent(String path, int event) {
        // A detached fragment has no activity, so the event is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadItems();
                }
            });
        }
    }

    @Override
    protected List<c_2> loadItems() {
        // Lists only the current folder, without descending into subfolders.
        return sortAndFilter(listFolder(getFolder()));
    }

    @Override
    protected String getFilterKey() {
        return "local_folder";
    }
}
