/*
 * Limits drag movement by view type and layout manager: items of view type 1 are fixed, while all
 * other items may be dragged in some direction.
 */
package widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.reorder.DragCallback;
import app.reorder.ItemMoveListener;

public class DragSwipeCallback extends DragCallback {

    public DragSwipeCallback(ItemMoveListener listener, int dragDirections, boolean longPressEnabled, boolean swipeEnabled) {
        super(listener, dragDirections, longPressEnabled, swipeEnabled);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // view type 1 items cannot be moved
        if (viewHolder.getItemViewType() == 1) {
            // Zero drag and zero swipe flags make ItemTouchHelper leave this holder alone.
            return makeMovementFlags(0, 0);
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                || (recyclerView.getLayoutManager() instanceof RecyclerView.LayoutManager
                && dragDirections > 1)) {
            // The instanceof LayoutManager test holds for any non-null manager, so a linear list
            // also gets four directions when dragDirections exceeds 1; swipe flags are 0 in every
            // branch.
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP
                    | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT,
                    0);
        }
        return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP,
                0);
    }
}
