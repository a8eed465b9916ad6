/*
 * Shows shared documents as a RecyclerView list or grid and keeps each row's status in step with
 * that document's sharing. onCreateViewHolder picks the grid or list row layout from spanCount.
 * onBindViewHolder fills the row from the document at that position, draws its current state, and
 * installs a DocumentListener that redraws the same views as the state changes. Each callback
 * first checks that it is still the holder's current listener, and recycling clears that listener,
 * so a reused row ignores events from a document it no longer shows. Row and info clicks are
 * forwarded to the ItemActionListener given to the constructor.
 */
package adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.recyclerview.c_2;

import java.util.List;

import util.AppLogger;
import util.ShareHelper;

import widget.ImageViewTopCrop;

import app.cloud.SharedDocument;

public class ShareListAdapter extends c_2 {
    private static final String TAG = ShareListAdapter.class.getName();

    /**
     * Supplies resources for thumbnail placeholders and the context for the failure message.
     */
    private final Context context;
    /**
     * Held by reference rather than copied; the adapter position indexes directly into it.
     */
    private List<SharedDocument> documents;

    /**
     * Above zero, the grid layout is used and thumbnailHeight is divided among the columns; zero
     * or less uses the list layout. Changed through e.
     */
    private int spanCount;
    /**
     * May be null; each click handler checks it before calling.
     */
    private ItemActionListener listener = null;

    /**
     * Zero leaves the thumbnail height to the row layout; a positive value, set through
     * setThumbnailHeight, overrides it in bindItem.
     */
    private int thumbnailHeight = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because inflateViewHolder only ever creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleItem((ItemViewHolder) holder);
    }

    /**
     * Receives row clicks and info-button clicks together with the bound position.
     */
    public interface ItemActionListener {
        void onItemClicked(RecyclerView.ViewHolder viewHolder, int position);

        void onInfoClicked(int position, SharedDocument document);
    }

    public ShareListAdapter(Context context, List<SharedDocument> documents, int spanCount, ItemActionListener listener) {
        this.context = context;
        this.documents = documents;
        this.spanCount = spanCount;
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range; with
     * five documents, position 5 gives null, and bindItem then leaves the row untouched.
     */
    public SharedDocument getItem(int position) {
        return documents != null && position >= 0 && position < documents.size() ? documents.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so inflateViewHolder ignores viewType.
        return 0;
    }

    public ShareListAdapter.ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View v;

        if (spanCount > 0) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gridview_item_online_document_list, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_item_online_document_list, parent, false);
        }

        return new ShareListAdapter.ItemViewHolder(v);
    }

    public void bindItem(final ShareListAdapter.ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // bindItem does nothing when getItem returns null.
        final SharedDocument document = getItem(position);
        if (document != null) {
            final ShareListAdapter.ItemViewHolder clickedHolder = holder;

            // Add listener
            document.setListener(null);
            // Each callback starts by comparing holder.documentListener with itself. Once the
            // holder is rebound or recycled, that field holds another listener or null, so a late
            // event from the previous document returns without touching views that now show
            // something else.
            holder.documentListener = new SharedDocument.DocumentListener() {
                @Override
                public void onSharingStarted(SharedDocument document) {
                    if (holder.documentListener != this) return;
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);

                    holder.textViewStatus.setText("");
                    // The info controls stay hidden until sharing completes.
                    holder.infoButton.setVisibility(View.INVISIBLE);
                    holder.infoIcon.setVisibility(View.INVISIBLE);

                    AppLogger.INSTANCE.verbose("Xodo", "[" + position + "] ShareListAdapter.onShareStarted");
                }

                @Override
                public void onSharingProgress(SharedDocument document) {
                    if (holder.documentListener != this) return;
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);

                    int progress = document.getProgress().getPercent();
                    // A percent of zero or less shows an indeterminate bar rather than an empty
                    // one; for example, 0 shows the indeterminate bar and 40 fills the bar to 40.
                    if (progress <= 0) {
                        holder.progressBar.setIndeterminate(true);
                    } else {
                        holder.progressBar.setIndeterminate(false);
                        holder.progressBar.setProgress(progress);
                    }
                    // Progress events can also arrive while the document is WAITING, and the text
                    // then reads waiting instead of sharing.
                    if (SharedDocument.ShareState.WAITING == document.getState()) {
                        holder.textViewStatus.setText(R.string.shared_document_status_waiting);

                        AppLogger.INSTANCE.verbose("Xodo", "[" + position + "] ShareListAdapter.onShareProgress: (" + document.getFilename() + "): " + "WAITING");
                    } else {
                        holder.textViewStatus.setText(R.string.shared_document_status_sharing);

                        AppLogger.INSTANCE.verbose("Xodo", "[" + position + "] ShareListAdapter.onShareProgress: (" + document.getFilename() + "): " + progress + "");
                    }
                }

                @Override
                public void onShared(SharedDocument document) {
                    if (holder.documentListener != this) return;
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_shared);

                    holder.infoButton.setVisibility(View.VISIBLE);
                    holder.infoIcon.setVisibility(View.VISIBLE);

                    // show the new shared document thumbnail
                    int placeHolder = spanCount > 0 ? R.drawable.white_square : R.drawable.thumbnail_xodo_small;
                    // Uses the same placeholder choice as bindItem, a white square in grid mode
                    // and a small thumbnail in list mode. The thumbnail URL is then loaded again
                    // so the image available after sharing appears.
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                            .setPlaceholderImage(placeHolder)
                            .build();
                    holder.imageViewIcon.setHierarchy(hierarchy);
                    holder.imageViewIcon.setImageURI(Uri.parse(document.getThumbUrl()));

                    AppLogger.INSTANCE.verbose("Xodo", "[" + position + "] ShareListAdapter.onShareCompleted");
                }

                @Override
                public void onFailed(SharedDocument document) {
                    if (holder.documentListener != this) return;
                    holder.textViewStatus.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    // Failure hides the status text and progress bar and shows only the error
                    // line. Its text comes from ShareHelper with the same fixed argument 3 used in
                    // bindItem's FAILED case.
                    holder.textViewErrorMsg.setVisibility(View.VISIBLE);

                    // Set the text
                    holder.textViewErrorMsg.setText(ShareHelper.getShareNotificationText(context, document.getFilename(), 3));

                    AppLogger.INSTANCE.verbose("Xodo", "ShareListAdapter.onShareFailed");
                }
            };
            // The document now reports its state changes to this holder's listener.
            document.setListener(holder.documentListener);

            if (thumbnailHeight > 0) {
                // For example, thumbnailHeight 900 with spanCount 3 gives w = 300, and a spanCount
                // of zero or less divides by 1. The height then becomes 300, or (int) (300 * 1.29)
                // = 387 when af.a(context) is true.
                final int w = thumbnailHeight / (spanCount < 1 ? 1 : spanCount);
                if (af.a(context)) {
                    holder.imageViewIcon.getLayoutParams().height = (int) (w * 1.29);
                } else {
                    holder.imageViewIcon.getLayoutParams().height = w;
                }
                // Needed so the changed layout height takes effect on an already attached view.
                holder.imageViewIcon.requestLayout();
            }

            // populate UI options
            int placeHolder = spanCount > 0 ? R.drawable.white_square : R.drawable.thumbnail_xodo_small;
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(placeHolder)
                    .build();
            holder.imageViewIcon.setHierarchy(hierarchy);
            // Loads the thumbnail URL the document has at bind time; onShared reloads it when
            // sharing completes.
            holder.imageViewIcon.setImageURI(document.getThumbUrl());
            holder.textViewFileName.setText(document.getFilename());

            // Both click handlers capture this bind's position and document. They are replaced on
            // every bind, so a reused row reports its current item.
            holder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInfoClicked(position, document);
                    }
                }
            });

            // Restores the selection highlight from the flag that setItemChecked stores on the
            // holder.
            holder.mBackground.setActivated(holder.activated);

            holder.mBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(clickedHolder, position);
                    }
                }
            });

            // show share status
            holder.infoButton.setVisibility(View.INVISIBLE);
            // Both info controls start hidden and are shown here only in the SHARED case, matching
            // onShared.
            holder.infoIcon.setVisibility(View.INVISIBLE);
            // Draws the state the document has at bind time; changes after this point reach the
            // row through the listener installed above.
            switch (document.getState()) {
                case PENDING: {
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_pending);
                    break;
                }
                case SHARING: {
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_sharing);

                    // Same rule as in onSharingProgress: zero or less shows an indeterminate bar.
                    int sharedProgress = document.getProgress().getPercent();
                    if (sharedProgress <= 0) {
                        holder.progressBar.setIndeterminate(true);
                    } else {
                        holder.progressBar.setIndeterminate(false);
                        holder.progressBar.setProgress(sharedProgress);
                    }

                    break;
                }
                case SHARED: {
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_shared);

                    holder.infoButton.setVisibility(View.VISIBLE);
                    holder.infoIcon.setVisibility(View.VISIBLE);
                    break;
                }
                case CANCELED: {
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_canceled);
                    break;
                }
                case FAILED: {
                    holder.textViewStatus.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    // Shows the same failure message that onFailed builds.
                    holder.textViewErrorMsg.setVisibility(View.VISIBLE);

                    // Set the text
                    holder.textViewErrorMsg.setText(ShareHelper.getShareNotificationText(context, document.getFilename(), 3));
                    break;
                }
                case WAITING: {
                    holder.textViewStatus.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.textViewErrorMsg.setVisibility(View.GONE);
                    holder.textViewStatus.setText(R.string.shared_document_status_waiting);

                    int sharedProgress = document.getProgress().getPercent();
                    if (sharedProgress <= 0) {
                        holder.progressBar.setIndeterminate(true);
                    } else {
                        holder.progressBar.setIndeterminate(false);
                        holder.progressBar.setProgress(sharedProgress);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Holds the row views filled in by ButterKnife, plus the selection flag and the listener
     * currently registered for the row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_background)
        ViewGroup mBackground;
        @BindView(R.id.file_icon)
        ImageViewTopCrop imageViewIcon;
        @BindView(R.id.file_name)
        TextView textViewFileName;
        @BindView(R.id.online_doc_status_message)
        TextView textViewStatus;
        @BindView(R.id.online_doc_error_message)
        TextView textViewErrorMsg;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.info_icon)
        ImageView infoIcon;
        @BindView(R.id.info_button)
        View infoButton;

        /**
         * Written by setItemChecked and applied to mBackground on the next bind.
         */
        private boolean activated = false;

        /**
         * Compared by identity inside each callback and cleared in recycleItem; null means the row
         * ignores document events.
         */
        SharedDocument.DocumentListener documentListener;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public ItemViewHolder(View itemView) {
            super(itemView);

            // Fills every @BindView field; a missing view fails here, before any field is used.
            ButterKnife.bind(this, itemView);

            // Only when af.f() returns true: the filename is forced left-to-right and aligned to
            // the view start unless it is centered, while status and error text follow the locale
            // direction. These text-direction calls need API 17, which the TargetApi annotation
            // declares.
            if (af.f()) {
                if (textViewFileName != null && textViewStatus != null && textViewErrorMsg != null) {
                    if (textViewFileName.getGravity() != Gravity.CENTER) {
                        textViewFileName.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    }

                    textViewFileName.setTextDirection(View.TEXT_DIRECTION_LTR);

                    textViewStatus.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                    textViewErrorMsg.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void e(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    /**
     * Stores the checked state on the holder, which bindItem applies to the background on the next
     * bind; af.a(this) is then called with this adapter.
     */
    public void setItemChecked(int position, RecyclerView.ViewHolder holder, boolean checked) {
        ((ItemViewHolder) holder).activated = checked;
        af.a(this);
    }

    public void recycleItem(ShareListAdapter.ItemViewHolder holder) {
        // Nulling the field first makes every callback of the document last bound here return
        // early, because they compare themselves against this field.
        holder.documentListener = null;
        super.onViewRecycled(holder);
    }
}
