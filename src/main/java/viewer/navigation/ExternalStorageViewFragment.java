package viewer.navigation;

import android.content.Context;
import android.os.Environment;

import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Removable storage (SD cards): first the cards' roots, then the folder opened on one of them.
 */
public class ExternalStorageViewFragment extends FileListViewFragment {

    private File folder;
    private File root;

    public static ExternalStorageViewFragment newInstance() {
        return new ExternalStorageViewFragment();
    }

    @Override
    protected boolean openFolder(c_2 item) {
        if (folder == null) {
            root = item.getFile();
        }
        folder = item.getFile();
        reloadItems();
        return true;
    }

    /** Up one folder, and from a card's root back to the cards. */
    @Override
    public boolean onBackPressed() {
        if (folder == null) {
            return false;
        }
        folder = folder.equals(root) ? null : folder.getParentFile();
        reloadItems();
        return true;
    }

    @Override
    protected List<c_2> loadItems() {
        if (folder != null) {
            return sortAndFilter(listFolder(folder));
        }
        return storageRoots(getContext());
    }

    /**
     * The roots of the app's storage folders other than the primary one: ".../Android/data/..."
     * cut off.
     */
    private static List<c_2> storageRoots(Context context) {
        List<c_2> roots = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            File root = new File(index > 0 ? path.substring(0, index) : path);
            if (!root.equals(primary) && root.isDirectory()) {
                roots.add(new c_2(1, root));
            }
        }
        return roots;
    }

    @Override
    protected String getFilterKey() {
        return "external";
    }
}
