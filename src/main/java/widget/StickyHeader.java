/*
 * Pins a header over a RecyclerView of files grouped under folder rows, showing the folder of the
 * group at the top and folding or unfolding it on tap. setRecyclerView must run first, because it
 * takes the FileListAdapter and attaches the scroll listener. Each scroll inspects the first
 * visible row: a folder row lends its title and fold icon, and a file row lends its parent
 * directory path. When the next row is a folder, the header is shifted up so that row pushes it
 * out. stickyPosition names the folder the header stands for, and hide suppresses the header until
 * refresh.
 */
package widget;

import adapter.FileListAdapter;
import adapter.viewHolders.HeaderViewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.af;

import filemodel.SelectableFile;

public class StickyHeader extends FrameLayout
        implements View.OnClickListener {

    private static final String logTag = StickyHeader.class.getSimpleName();

    @BindView(R.id.header_view)             View                 header;
    @BindView(android.support.v4.R.id.title)         TextView             title;
    @BindView(R.id.folding_btn)         AppCompatImageView   foldingBtn;

    private              View            rootView;
    private              RecyclerView    recyclerView;
    private              FileListAdapter adapter;

    private final StickyScrollListener scrollListener = new StickyScrollListener();

    /**
     * Adapter position of the folder row the header stands for; onClick scrolls to and folds this
     * row.
     */
    private              int             stickyPosition = 0;
    /**
     * Set by hide and cleared by refresh; while set, the scroll listener keeps the header gone and
     * clicks do nothing.
     */
    private              boolean         hidden         = false;


    public StickyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // With this as root, the layout is attached to this FrameLayout, so rootView is this view
        // and ButterKnife binds its new children.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.sticky_header, this);
        ButterKnife.bind(this, rootView);

        this.recyclerView = null;
        this.adapter = null;

        header.setOnClickListener(this);
        header.setBackgroundColor(getContext().getResources().getColor(R.color.team_switcher_bg));

        if (af.i()) {
            header.setElevation(3f);
        }
    }

    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
        // The adapter is read once here, so the list must already have its FileListAdapter; a
        // later setAdapter is not seen.
        this.adapter = (FileListAdapter) recyclerView.getAdapter();
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void hide() {
        this.hidden = true;
        header.setVisibility(GONE);
    }

    public void refresh(int position) {
        this.hidden = false;
        if (updateStickyPosition(position)) {
            updateHeader();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * A folder row (type 1) is its own sticky position, and a file row (type 0) maps to its folder
     * through getFolderPosition; other types keep the old value. It always returns true, so
     * refresh always redraws.
     */
    private boolean updateStickyPosition(int position) {

        switch (this.adapter.getItemViewType(position)) {
            case 1: // header
                stickyPosition = position;
                break;

            case 0: // file item
                stickyPosition = this.adapter.getFolderPosition(position);
                break;

            default:
                break;
        }

        return true;
    }

    private void updateHeader() {
        if (this.adapter == null || stickyPosition < 0) {
            return;
        }

        // Only SelectableFile items redraw the header; any other item leaves it untouched.
        Object item = this.adapter.getItem(stickyPosition);
        if (item instanceof SelectableFile) {
            SelectableFile stickyItem = (SelectableFile) this.adapter.getItem(stickyPosition);
            if (stickyItem == null) {
                return;
            }

            title.setText(stickyItem.getAbsolutePath());

            View child = recyclerView.getChildAt(0);
            int childPosition = this.recyclerView.getChildAdapterPosition(child);

            // The header shows unless the folder is selected, or unless the first visible row is
            // the folder row itself with its bottom exactly at the header height, where the real
            // row fills the header's place.
            if (stickyItem != null && !stickyItem.isSelected() && (childPosition != stickyPosition || child.getBottom() != header.getLayoutParams().height)) {
                View subChild = recyclerView.getChildAt(1);
                header.setVisibility(VISIBLE);

                if (subChild != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(subChild);

                    // If the second visible row is a folder header and the first row's bottom is
                    // above the header height, the header is pushed up: with a 48px header and a
                    // bottom at 30, translation is -18.
                    if (holder instanceof HeaderViewHolder
                            && child.getBottom() < header.getLayoutParams().height) {
                        header.setTranslationY(child.getBottom() - header.getLayoutParams().height);
                    } else {
                        header.setTranslationY(0f);
                    }
                } else {
                    header.setTranslationY(0f);
                }
                foldingBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black);
            } else {
                // HIDE THE HEADER
                header.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (this.hidden || this.adapter == null) {
            return;
        }
        // Brings the folder row into view, toggles its folding in the adapter, then redraws the
        // header from stickyPosition.
        recyclerView.scrollToPosition(stickyPosition);
        adapter.toggleFolding(stickyPosition);
        updateHeader();

    }

    private class StickyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Without a list or adapter, or after hide, each scroll just keeps the header gone.
            if (adapter == null || StickyHeader.this.recyclerView == null || hidden) {
                // just hide sticky header
                header.setVisibility(GONE);
                return;
            }

            View child = StickyHeader.this.recyclerView.getChildAt(0);

            if (child == null) {
                header.setVisibility(GONE);
            } else {
                int position = StickyHeader.this.recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    header.setVisibility(GONE);
                } else {
                    int viewType = adapter.getItemViewType(position);
                    header.setVisibility(VISIBLE);

                    switch (viewType) {
                        case 1: // header
                            SelectableFile item = (SelectableFile) adapter.getItem(position);
                            if (item != null) {
                                if (item.isSelected()) {
                                    header.setVisibility(GONE);
                                }

                                else {
                                    // A type 1 row is taken to be bound by a HeaderViewHolder; any
                                    // other holder makes this cast throw.
                                    HeaderViewHolder holder = (HeaderViewHolder) StickyHeader.this.recyclerView.getChildViewHolder(child);

                                    title.setText(holder.textViewTitle.getText());
                                    foldingBtn.setImageDrawable(holder.foldingBtn.getDrawable());
                                    header.setTranslationY(0);
                                    // When the folder row's bottom is at the header height, the
                                    // real row fills the header's slot, so the copy hides.
                                    if (child.getBottom() == header.getLayoutParams().height) {
                                        // HIDE STICKY HEADER
                                        header.setVisibility(GONE);
                                    }
                                    stickyPosition = position;
                                }
                            }// if
                            break;

                        case 0: // file item
                            // The last row has no next row to check, so the header stays as it
                            // was.
                            if (position == adapter.getItemCount() - 1) {
                                // last item
                                return;
                            }
                            c_2 documentItem = adapter.getItem(position);
                            if (documentItem != null) {
                                // next item is a header
                                if (adapter.getItemViewType(position + 1) == 1) {
                                    //scrolling down
                                    if (dy >= 0) {
                                        // When scrolling down (dy 0 or more) with a folder header
                                        // next, the header follows the first row's bottom once it
                                        // rises above the header height: a bottom of 20 under a
                                        // 48px header gives -28, so the incoming folder row pushes
                                        // it off.
                                        if (child.getBottom() <= header.getLayoutParams().height) {
                                            header.setTranslationY(child.getBottom() - header.getLayoutParams().height);
                                        } else {
                                            header.setTranslationY(0f);
                                        }
                                        // Title, icon and stickyPosition change only when the
                                        // parent path differs, so repeated scroll events within
                                        // one folder skip the redraw.
                                        if (!title.getText().equals(documentItem.getParentDirectoryPath())) {
                                            title.setText(documentItem.getParentDirectoryPath());
                                            foldingBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_white_24dp));
                                            foldingBtn.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            stickyPosition = adapter.getFolderPosition(position);
                                        }
                                    } else {
                                        // When scrolling up onto a new folder, the header jumps
                                        // one height further up and, on later events, moves down
                                        // by -dy: from -48 with dy -10 it goes to -38, then -28,
                                        // until the final check holds it at 0.
                                        int translation = -header.getLayoutParams().height;
                                        if (!title.getText().equals(documentItem.getParentDirectoryPath())) {
                                            header.setTranslationY(translation + header.getTranslationY());
                                            title.setText(documentItem.getParentDirectoryPath());
                                            foldingBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_white_24dp));
                                            foldingBtn.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            stickyPosition = adapter.getFolderPosition(position);
                                        }
                                        // The clamp runs first so the header never rests more than
                                        // one height above its place.
                                        if (header.getTranslationY() < translation) {
                                            header.setTranslationY(translation);
                                        } else if (header.getTranslationY() < 0) {
                                            header.setTranslationY(header.getTranslationY() - dy);
                                        }
                                    }

                                } else {// next item is not a header
                                    // Inside a folder's rows the header shows that folder's path
                                    // and sits at 0.
                                    if (!title.getText().equals(documentItem.getParentDirectoryPath())) {
                                        title.setText(documentItem.getParentDirectoryPath());
                                        foldingBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_white_24dp));
                                        foldingBtn.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                        stickyPosition = adapter.getFolderPosition(position);
                                    }
                                    if (header.getTranslationY() != 0) {
                                        header.setTranslationY(0);
                                    }
                                }

                                // The scroll-up steps can overshoot past 0; this pulls the header
                                // back to its resting place.
                                if (header.getTranslationY() > 0) {
                                    header.setTranslationY(0);
                                }
                            }// if
                            break;

                        default:
                            break;
                    }

                }
            }

        }// onScrolled();

    }

}
