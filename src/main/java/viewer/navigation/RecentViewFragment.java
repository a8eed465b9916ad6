/*
 * Fills the inherited file list from the RecentFilesManager singleton's items for this fragment's
 * context, and swaps in a recent-list message for the empty state.
 */
package viewer.navigation;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.util.List;

import util.RecentFilesManager;

/**
 * The files opened last, most recent first.
 */
public class RecentViewFragment extends FileListViewFragment {

    public static RecentViewFragment newInstance() {
        return new RecentViewFragment();
    }

    @Override
    protected List<c_2> loadItems() {
        return RecentFilesManager.getInstance().loadItems(getContext());
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.textview_empty_recent_list;
    }
}
