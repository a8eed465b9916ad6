/*
 * Computes item insets so grid cells get equal gaps. Each item's left and right shares of the
 * spacing depend on its column, the first spanCount positions get a top inset when includeEdge is
 * false, and every item gets a bottom inset. A span count of 0 or less gives empty insets.
 */
package widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item decoration - give items an even margin
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount > 0) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int column;
            int span;
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                // With a GridLayoutManager the column comes from its SpanSizeLookup, so wide items
                // shift later columns; other managers get position modulo spanCount and span 0,
                // which never passes the full-width test.
                column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
                span = glm.getSpanSizeLookup().getSpanSize(position);
            } else {
                column = position % spanCount; // item column
                span = 0;
            }

            if (includeEdge && span == spanCount) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Example: spanCount 3 and spacing 30 give columns 0, 1 and 2 left insets of 30,
                // 20 and 10 and right insets of 10, 20 and 30, so inner gaps sum to 30 and outer
                // edges are 30; integer division rounds down, so spacing 10 gives left insets of
                // 10, 7 and 4.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            }

            if (!includeEdge) {
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                } else {
                    outRect.top = 0;
                }
            } else {
                outRect.top = 0;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.setEmpty();
        }
    }
}
