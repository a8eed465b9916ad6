/*
 * Lists the favorites kept by FavoriteFiles and lets rows be dragged; each reported change
 * rewrites the stored list in the new order of items.
 */
package viewer.navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.util.ArrayList;
import java.util.List;

import adapter.FavoriteFileAdapter;
import adapter.FileListAdapter;
import util.FavoriteFiles;
import widget.recyclerview.DragSwipeCallback;

/**
 * The favorite files, in the order the user drags them into.
 */
public class FavoritesViewFragment extends FileListViewFragment implements FavoriteFileAdapter.ChangeListener2 {

    public static FavoritesViewFragment newInstance() {
        return new FavoritesViewFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast holds because createAdapter here returns a FavoriteFileAdapter; the callback is
        // attached after super has created the adapter and recyclerView.
        new ItemTouchHelper(new DragSwipeCallback((FavoriteFileAdapter) adapter, 1, true, false))
                .attachToRecyclerView(recyclerView);
    }

    @Override
    protected List<c_2> loadItems() {
        // The stored order is shown as is; no sort or type filter applies here.
        return FavoriteFiles.getInstance().loadItems(getContext());
    }

    @Override
    protected FileListAdapter<c_2> createAdapter() {
        return new FavoriteFileAdapter(getContext(), items, null, R.layout.listview_item_favorite_list, this, null);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.textview_empty_favorite_list;
    }

    /**
     * Stores the dragged order: the list keeps the item added last first, so they are added back
     * from the bottom up.
     */
    @Override
    public void onChanged() {
        // A detached fragment has no context, so the new order is not stored.
        if (getContext() == null) {
            return;
        }
        List<c_2> order = new ArrayList<>(items);
        FavoriteFiles.getInstance().clear(getContext());
        // For example, items A, B, C are added as C, B, A, and with the last added first the
        // stored list reads A, B, C.
        for (int i = order.size() - 1; i >= 0; i--) {
            FavoriteFiles.getInstance().addItem(getContext(), order.get(i));
        }
    }
}
