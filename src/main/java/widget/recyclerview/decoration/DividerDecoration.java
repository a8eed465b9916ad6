/*
 * Reserves space below RecyclerView items for a divider, asking the optional DividerLookup about
 * each item. getItemOffsets and onDraw both resolve positions through getChildPosition and both
 * default to drawing when no lookup is set. The bottom inset equals the divider drawable's
 * intrinsic height, or 0 when there is no drawable.
 */
package widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item decoration - give items a divider
 *
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;
    private DividerLookup lookup;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean shouldDraw = true;
        int position = getChildPosition(parent, view);
        // An item whose position cannot be resolved gets no offset at all.
        if (position == RecyclerView.NO_POSITION || view == null) {
            shouldDraw = false;
        } else if (lookup != null) {
            shouldDraw = lookup.shouldDrawDivider(position);
        }

        if (shouldDraw) {
            int left = 0;
            int right = 0;
            int bottom = divider != null ? divider.getIntrinsicHeight() : 0;
            outRect.set(left, 0, right, bottom);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            final View view = parent.getChildAt(i);
            boolean shouldDraw = true;
            if (view != null && lookup != null) {
                int position = getChildPosition(parent, view);
                if (position != RecyclerView.NO_POSITION) {
                    shouldDraw = lookup.shouldDrawDivider(position);
                }
            }
        }
    }

    private int getChildPosition(RecyclerView parent, View child) {
        // The adapter position is NO_POSITION while an item is removed or adapter updates are
        // pending, so the layout position from the last layout pass is the fallback; both can
        // still be NO_POSITION.
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(child);
        }
        return position;
    }

    public interface DividerLookup {
        boolean shouldDrawDivider(int position);
    }
}
