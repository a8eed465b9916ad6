/*
 * Turns ItemTouchHelper gestures on a RecyclerView into ItemMoveListener calls for drag reordering
 * and swiping. onMove reports each step of a drag, while fromPosition and toPosition keep where
 * the drag began and last landed. clearView reports the whole move once when the gesture ends,
 * then resets both to -1. Swipes fade the row as it slides, and ItemTouchViewHolder holders are
 * told when they are picked up and released.
 */
package app.reorder;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragCallback extends ItemTouchHelper.Callback {

    protected final ItemMoveListener listener;
    protected int dragDirections;
    protected final boolean swipeEnabled;
    protected final boolean longPressDragEnabled;
    /**
     * -1 means no accepted drag step since the last clearView.
     */
    protected int fromPosition;
    protected int toPosition;

    public DragCallback(ItemMoveListener listener, int dragDirections, boolean longPressDragEnabled, boolean swipeEnabled) {
        super();
        this.listener = listener;
        this.dragDirections = dragDirections;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holders of view type 1 get no flags, so they can be neither dragged nor swiped.
        if (viewHolder.getItemViewType() == 1) {
            return makeMovementFlags(0, 0);
        }
        // Grids drag in all four directions and never swipe; other layouts drag vertically and
        // swipe horizontally.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        } else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only move items between the same item type. We don't want to move anything else.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Only the first accepted step of a gesture sets the start, e.g. steps 2 to 3 then 3 to 4
        // leave fromPosition 2 and toPosition 4.
        if (fromPosition == -1) {
            fromPosition = source.getAdapterPosition();
        }
        toPosition = target.getAdapterPosition();
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance, e.g. dX of 270 on a 1080-wide row gives 0.75.
            float contrast = 1 - (Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setAlpha(contrast);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // Runs after the holder is notified so the helper's own selection handling still happens.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that swipe drawing lowered, so a reused view is not left faded.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        // Reports only when a drag step happened; a swipe or a pick-up without a move leaves both
        // at -1.
        if (fromPosition != -1 && toPosition != -1) {
            listener.onItemMoved(fromPosition, toPosition);
        }
        toPosition = -1;
        fromPosition = -1;
    }
}
