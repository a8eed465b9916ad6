package viewer.navigation;

import android.os.Bundle;
import android.os.Environment;

import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.List;

/**
 * The files and folders of one device folder; tapping a folder opens it in the view.
 */
public class LocalFolderViewFragment extends FileListViewFragment {

    private static final String ARG_FOLDER = "folder";

    private File folder;

    public static LocalFolderViewFragment newInstance(File folder) {
        LocalFolderViewFragment fragment = new LocalFolderViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER, folder.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    public File getFolder() {
        if (folder == null) {
            String path = getArguments() != null ? getArguments().getString(ARG_FOLDER) : null;
            folder = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        }
        return folder;
    }

    @Override
    protected boolean openFolder(c_2 item) {
        folder = item.getFile();
        reloadItems();
        return true;
    }

    @Override
    protected List<c_2> loadItems() {
        return sortAndFilter(listFolder(getFolder()));
    }

    @Override
    protected String getFilterKey() {
        return "local_folder";
    }
}
