package adapter;

import android.content.Context;

import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.recyclerview.d_2;
import filemodel.CloudFileInfo;

import java.util.ArrayList;

/**
 * Adapter to display list of file paths
 */

public class FooterLoadingAdapter extends FileListAdapter<CloudFileInfo> {

    /**
     * Checkboxes are turned off, and no item is ever selectable.
     */
    public FooterLoadingAdapter(Context context,
                                ArrayList<CloudFileInfo> items,
                                Object selectedItem,
                                int layoutResId,
                                boolean internal,
                                Listener listener,
                                d_2 recyclerHelper) {
        super(context, items, selectedItem, layoutResId, internal, listener, recyclerHelper);

        setCheckable(false);
    }

    @Override
    public boolean isItemHeader(int pos) {
        return false;
    }

    /**
     * Types 10 and 11 use view type 0. Everything else, including the footer placeholder, uses
     * view type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;

        if (items.get(position).getType() == 10 || items.get(position).getType() == 11) {
            itemType = 0;
        } else {
            itemType = 2;
        }

        return itemType;
    }

    /**
     * The footer is a placeholder CloudFileInfo of type -1 kept as the last item. It is added unless
     * it is there already, and on false the last item is removed only when it is the footer. The
     * list is refreshed afterwards.
     */
    public void setLoadingFooter(boolean isLoading) {
        if (!isLoading) {
            if (items.size() < 1) {
                return;
            } else if (items.get(items.size() - 1).getType() == -1) {
                this.items.remove(this.items.size() - 1);
            }
        } else {
            if (items.isEmpty() || items.get(items.size() - 1).getType() != -1) {
                this.items.add(new CloudFileInfo(-1, "", false, 0));
            }
        }
        af.a(this);
    }

    @Override
    protected boolean isItemSelectable(int pos, CloudFileInfo fileInfo) {
        return false;
    }
}
