/*
 * Feeds a RecyclerView a list of file entries, binding each one to a file row or a folder-header
 * row and drawing PDF thumbnails when a row first needs one. Subclasses supply the subtitle, the
 * favorite-mark rule and the icon type through hooks that onBindViewHolder calls for every file
 * row. The items list is shared and live: placeItem and toggleFolding edit it while holding the
 * object that getLock hands out. toggleFolding moves a header's files between items and
 * sectionMap, then refreshes the whole list. Drag handles and favorite marks follow flags that
 * must be set before rows are bound.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFDraw;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.recyclerview.d_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import adapter.viewHolders.HeaderViewHolder;
import app.reorder.ItemTouchViewHolder;
import filemodel.SelectableFile;
import util.ThumbnailCache;

/**
 * Base of the file lists: rows of files (view type 0), folder headers (view type 1) and a loading
 * footer (view type 2). A folder header that is folded keeps its files in sectionMap instead of the
 * list. The mode is the span count the list shows, 0 for a plain list.
 */
public abstract class FileListAdapter<T extends c_2> extends com.soldebex.pdf.utils.recyclerview.c_2 {

    public interface Listener {
        void onShowFileInfo(int position);
    }

    /**
     * Width and height in pixels, used both as the key in the thumbnail cache and as the size the
     * page is drawn at, so every lookup and store must use the same pair.
     */
    private static final int THUMBNAIL_SIZE = 96;

    /**
     * Held weakly so the adapter does not keep the context alive; once it is collected getContext
     * returns null, no new thumbnails are drawn and requireContext throws.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Guards the structural edits of items made by placeItem and toggleFolding; code that changes
     * the list from elsewhere can hold the same object through getLock.
     */
    private final Object lock = new Object();
    protected ArrayList<T> items;
    /**
     * Compared with equals against each bound file item; the matching row is drawn activated.
     */
    protected Object selectedItem;
    protected int layoutId;
    protected boolean internal;
    protected Listener listener;
    protected d_2 recyclerHelper;
    protected final HashMap<String, SelectableFile> headerMap = new HashMap<>();
    /**
     * Keyed by a header's absolute path; holds the files taken out of items while that header is
     * folded, and is emptied again when it unfolds.
     */
    protected final HashMap<String, ArrayList<T>> sectionMap = new HashMap<>();
    private int mode;
    private boolean draggable;
    /**
     * Starts true, so favorite marks show wherever isItemSelectable allows until
     * setCheckable(false) hides them all.
     */
    private boolean checkable = true;

    public FileListAdapter(Context context, ArrayList<T> items, Object selectedItem, int layoutResId,
                           boolean internal, Listener listener, d_2 recyclerHelper) {
        this.contextRef = new WeakReference<>(context);
        // A null list becomes an empty one, so getItemCount, getItem and the other lookups never
        // meet null.
        this.items = items != null ? items : new ArrayList<T>();
        this.selectedItem = selectedItem;
        this.layoutId = layoutResId;
        this.internal = internal;
        this.listener = listener;
        this.recyclerHelper = recyclerHelper;
    }

    /** The subtitle of a file row, or null for none: its date by default. */
    protected CharSequence buildSubtitle(T fileInfo) {
        return fileInfo.getModifiedDate();
    }

    /** Whether a file row shows its favorite mark. */
    protected abstract boolean isItemSelectable(int pos, T fileInfo);

    /** The file type the row's icon is picked by. */
    protected int resolveFileType(T fileInfo) {
        return fileInfo.getFileType();
    }

    public Context getContext() {
        return contextRef.get();
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("adapter has no context");
        }
        return context;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stores the span count handed in by the base class as the mode that getMode reports.
     */
    @Override
    public void e(int spanCount) {
        mode = spanCount;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public Object getLock() {
        return lock;
    }

    /**
     * Returns the live list rather than a copy; edits made through it do not take the lock unless
     * the caller holds getLock.
     */
    public ArrayList<T> getItems() {
        return items;
    }

    /** Null for a position outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isItemHeader(int pos) {
        // Bounds are checked first, so any position outside the list counts as a file row instead
        // of throwing.
        return pos >= 0 && pos < items.size() && items.get(pos).isHeader();
    }

    @Override
    public int getItemViewType(int position) {
        return isItemHeader(position) ? 1 : 0;
    }

    /** Moves the item to the position; it goes to the end when the position is past it. */
    public void placeItem(T item, int position) {
        // Removing first shifts later positions down by one when the item sat above them: in a
        // list of five with the item at 1, position 4 becomes index 4 of the shortened list, which
        // is the end. An item not yet in the list is simply inserted, and a negative position
        // throws.
        synchronized (lock) {
            items.remove(item);
            items.add(Math.min(position, items.size()), item);
        }
    }

    /** The position of the folder header above the position, or -1 when there is none. */
    public int getFolderPosition(int position) {
        // Starts at the last index when position is past the end; with headers at 0 and 4,
        // position 6 returns 4, and an empty list skips the loop and returns -1.
        for (int i = Math.min(position, items.size() - 1); i >= 0; i--) {
            if (isItemHeader(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Folds a folder header, moving its files into sectionMap, or unfolds it, putting them back
     * under the header.
     */
    @SuppressWarnings("unchecked")
    public void toggleFolding(int position) {
        // Only headers that are SelectableFile carry the folded flag, so other headers and file
        // rows are ignored.
        if (!isItemHeader(position) || !(items.get(position) instanceof SelectableFile)) {
            return;
        }
        SelectableFile header = (SelectableFile) items.get(position);
        String key = header.getAbsolutePath();
        synchronized (lock) {
            ArrayList<T> section = sectionMap.get(key);
            if (section == null) {
                section = new ArrayList<>();
                sectionMap.put(key, section);
            }
            // The header's selected flag means folded: a folded header gets its stored files put
            // back right after it, in their old order.
            if (header.isSelected()) {
                items.addAll(position + 1, section);
                section.clear();
            } else {
                // Folding moves every file row up to the next header or the end of the list;
                // folding H in [H, a, b, H2, c] leaves [H, H2, c] with a and b in its section.
                while (position + 1 < items.size() && !items.get(position + 1).isHeader()) {
                    section.add(items.remove(position + 1));
                }
            }
            // Flipped after the move so the flag always matches where the files are; the full
            // refresh below also redraws the header's arrow.
            header.setSelected(!header.isSelected());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.listview_header_file_list, parent, false));
        } else if (viewType == 2) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.listview_footer_loading, parent, false)) {
            };
        }
        return new FileViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // A header shows its full path; its arrow points right while folded and down while
            // open.
            header.textViewTitle.setText(item.getAbsolutePath());
            boolean folded = item instanceof SelectableFile && ((SelectableFile) item).isSelected();
            header.foldingBtn.setImageResource(folded ? R.drawable.ic_keyboard_arrow_right_black : R.drawable.ic_keyboard_arrow_down_black);
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder fileHolder = (FileViewHolder) holder;
            fileHolder.fileName.setText(item.getName());
            CharSequence subtitle = buildSubtitle(item);
            fileHolder.fileInfo.setText(subtitle);
            // A null or empty subtitle hides the line entirely instead of leaving a blank one.
            fileHolder.fileInfo.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
            // Directories never get a thumbnail; a file without one falls back to an icon, with
            // the folder icon also used for file type 3.
            String thumbnail = item.isDirectory() ? null : getThumbnail(item);
            if (thumbnail != null) {
                fileHolder.fileIcon.setImageBitmap(BitmapFactory.decodeFile(thumbnail));
            } else {
                fileHolder.fileIcon.setImageResource(item.isDirectory() || resolveFileType(item) == 3
                        ? R.drawable.ic_folder_black : R.drawable.ic_file_black);
            }
            if (fileHolder.favoriteMark != null) {
                fileHolder.favoriteMark.setVisibility(checkable && isItemSelectable(position, item) ? View.VISIBLE : View.GONE);
            }
            if (fileHolder.dragHandle != null) {
                fileHolder.dragHandle.setVisibility(draggable ? View.VISIBLE : View.GONE);
            }
            fileHolder.itemView.setActivated(item.equals(selectedItem));
            if (fileHolder.infoButton != null) {
                final RecyclerView.ViewHolder rowHolder = holder;
                fileHolder.infoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a row that moved since binding
                        // reports where it is now, and a row with no position yet is ignored.
                        int pos = rowHolder.getAdapterPosition();
                        if (listener != null && pos != RecyclerView.NO_POSITION) {
                            listener.onShowFileInfo(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * The first page of a PDF file drawn small, once, then kept in the thumbnail cache; null for
     * other files or when it can't be drawn.
     */
    private String getThumbnail(T item) {
        String path = item.getAbsolutePath();
        // A cache hit is returned as is; only a miss for an existing .pdf path with a live context
        // draws a new image.
        String thumbnail = ThumbnailCache.getInstance().getThumbnail(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        if (thumbnail == null && item.getFile() != null && path.toLowerCase().endsWith(".pdf") && getContext() != null) {
            // Named by the whole path: the cached copy is named after this file, and documents of
            // the same name in other folders keep their own.
            File drawn = new File(getContext().getCacheDir(), Integer.toHexString(path.hashCode()) + ".png");
            try {
                PDFDoc doc = new PDFDoc(path);
                try {
                    PDFDraw draw = new PDFDraw();
                    draw.a(THUMBNAIL_SIZE, THUMBNAIL_SIZE);
                    draw.a(doc.b(1), drawn.getPath(), "PNG");
                } finally {
                    doc.a();
                }
            } catch (Exception e) {
                // Any failure while opening or drawing returns null and caches nothing, so the
                // next bind of the row tries again.
                return null;
            }
            // The drawn PNG is handed to the cache, and the path it returns is stored under the
            // file's own path so later binds hit the cache.
            thumbnail = ThumbnailCache.cacheThumbnailFile(getContext(), drawn.getPath(), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
            ThumbnailCache.getInstance().putThumbnail(path, thumbnail, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        }
        return thumbnail;
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final ImageView fileIcon;
        public final TextView fileName;
        public final TextView fileInfo;
        public final View favoriteMark;
        public final View dragHandle;
        public final View infoButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            fileIcon = itemView.findViewById(R.id.file_icon);
            fileName = itemView.findViewById(R.id.file_name);
            fileInfo = itemView.findViewById(R.id.file_info);
            // findViewById returns null for ids the inflated layout lacks, which is why binding
            // checks favoriteMark, dragHandle and infoButton before using them.
            favoriteMark = itemView.findViewById(R.id.file_favorite);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            infoButton = itemView.findViewById(R.id.info_button);
        }

        /**
         * Shows the row pressed between the onItemSelected and onItemClear calls of
         * ItemTouchViewHolder.
         */
        @Override
        public void onItemSelected() {
            itemView.setPressed(true);
        }

        @Override
        public void onItemClear() {
            itemView.setPressed(false);
        }
    }
}
