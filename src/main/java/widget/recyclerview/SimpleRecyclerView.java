/*
 * Configures a RecyclerView that switches between a grid and a vertical list and keeps one
 * GridSpacingDecoration matching the current span count. configureLayout and updateSpanCount build
 * the layout manager from the span count, with a positive count giving a GridLayoutManager
 * carrying any stored SpanSizeLookup and zero or less giving the inner LinearLayoutManager, then
 * swap the spacing decoration. resetSpanCount wraps updateSpanCount with an adapter call, a new
 * view pool and the field update. The inner list manager reads the outer stickyHeader after each
 * layout, so the sticky header refreshes only in list mode.
 */
package widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;

import widget.StickyHeader;
import widget.recyclerview.decoration.DividerDecoration;
import widget.recyclerview.decoration.GridSpacingDecoration;

public class SimpleRecyclerView extends RecyclerView {

    private static final String TAG = SimpleRecyclerView.class.getName();

    /**
     * Set only by setAdapter when the adapter has this type; a later adapter of another type
     * leaves the earlier reference in place, and resetSpanCount still calls it.
     */
    private com.soldebex.pdf.utils.recyclerview.c_2 pdfAdapter;

    private LayoutManager layoutManager;
    /**
     * Assigned false everywhere in this class, so initLayout always passes false to
     * configureLayout.
     */
    private boolean initialized = false;
    /**
     * Span count committed by configureLayout or resetSpanCount; updateSpanCount compares against
     * it but never writes it.
     */
    private int spanCount = 1;

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    private DividerDecoration dividerDecoration;
    private GridSpacingDecoration spacingDecoration;
    private DividerDecoration.DividerLookup dividerLookup;
    private StickyHeader stickyHeader = null;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
    }

    public void initLayout() {
        configureLayout(initialized, 1);
    }

    public void configureLayout(boolean twoPaneView, int spanCount) {
        initialized = false;

        this.spanCount = spanCount;
        setHasFixedSize(true);

        if (spanCount > 0) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            // The stored lookup reaches only grid managers created after setSpanSizeLookup, so it
            // must be set before a layout change to take effect.
            if (spanSizeLookup != null) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
            }
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        setLayoutManager(layoutManager);

        if (dividerDecoration != null) {
            clearDividers();
            dividerDecoration = null;
        }
        af.a(this, spacingDecoration);
        // A decoration built with span count 0 yields empty offsets, so list mode gets no spacing
        // while grids get file_list_grid_spacing between cells.
        spacingDecoration = new GridSpacingDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.file_list_grid_spacing), false);
        addItemDecoration(spacingDecoration);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Exceptions from a layout pass are logged to PdfLogger rather than thrown out of the
        // view.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
        }
    }

    public void updateSpanCount(int spanCount) {

        // Example: field 0 and new 3, or field 3 and new 0, crosses list and grid and needs a new
        // manager; field 2 and new 4 only resizes the existing grid; a negative new count matches
        // no branch and keeps the current manager.
        if (this.spanCount == 0 && spanCount > 0 || this.spanCount > 0 && spanCount == 0) {
            // switching between list (span count 0) and grid layout
            if (spanCount > 0) {
                layoutManager = new GridLayoutManager(getContext(), spanCount);
                if (spanSizeLookup != null) {
                    ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
                }
            } else {
                layoutManager = new LinearLayoutManager(getContext());
            }
            setLayoutManager(layoutManager);
        } else if (spanCount > 0) {
            if (layoutManager instanceof GridLayoutManager) {
                // dynamically changing span count on GridLayoutManager is ok
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                layoutManager.requestLayout();
            } else {
                // otherwise we need to create a new layout manager
                layoutManager = new GridLayoutManager(getContext(), spanCount);
                if (spanSizeLookup != null) {
                    ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
                }
                setLayoutManager(layoutManager);
            }
        }

        if (dividerDecoration != null) {
            af.a(this, dividerDecoration);
            dividerDecoration = null;
        }
        // The spacing decoration is rebuilt even when the manager is kept, because its span count
        // is fixed when it is constructed.
        af.a(this, spacingDecoration);

        spacingDecoration = new GridSpacingDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.file_list_grid_spacing), false);
        addItemDecoration(spacingDecoration);
    }

    public void resetSpanCount(int spanCount) {
        if (pdfAdapter != null) {
            pdfAdapter.e(spanCount);
        }
        // updateSpanCount compares against the old this.spanCount, so the field is written only
        // after it returns.
        updateSpanCount(spanCount);
        // Passing null gives the view a new pool, so holders recycled under the old layout are not
        // reused.
        setRecycledViewPool(null);

        this.spanCount = spanCount;

        af.a(getAdapter());
        invalidate();
    }

    public void resetLayout(boolean twoPaneView, int spanCount) {
        initialized = false;
        resetSpanCount(spanCount);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof com.soldebex.pdf.utils.recyclerview.c_2) {
            pdfAdapter = (com.soldebex.pdf.utils.recyclerview.c_2) adapter;
        }
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public void setDividerLookup(DividerDecoration.DividerLookup lookup) {
        dividerLookup = lookup;
        if (dividerDecoration != null) {
            af.a(this, dividerDecoration);
            dividerDecoration = null;
        }
    }

    public void clearDividers() {
        af.a(this, dividerDecoration);
    }

    public void setStickyHeader(StickyHeader stickyHeader) {
        // The header must be non-null, since it is immediately given this view.
        this.stickyHeader = stickyHeader;
        this.stickyHeader.setRecyclerView(this);
    }

    /**
     * Non-static so it can reach the enclosing view's stickyHeader.
     */
    public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

        public LinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // refresh the hidden sticky header for the first visible item
            if (findFirstVisibleItemPosition() >= 0
                    && findLastVisibleItemPosition() > findFirstVisibleItemPosition()
                    && stickyHeader != null
                    && stickyHeader.isHidden()) {
                stickyHeader.refresh(findFirstVisibleItemPosition());
            }
        }
    }
}
