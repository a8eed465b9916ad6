/*
 * Shows a fixed list of three cloud entries and reports a tapped entry to the host activity.
 * onCreate builds CloudItem objects for positions 0, 1 and 2 and wraps them in CloudListAdapter.
 * The adapter's getView picks an icon by position and fills the name and description from the
 * item. onAttach casts the host to CloudItemListener, and onListItemClick calls it with the tapped
 * item. onDetach clears the listener so no call reaches a detached host.
 */
package viewer.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import java.util.ArrayList;

/**
 * A fragment representing a list of cloud app.
 * <p>
 * Activities containing this fragment MUST implement the
 * callback interface.
 */
public class CloudListViewFragment extends ListFragment {

    /**
     * Implemented by the host activity; onAttach throws when it is not.
     */
    public interface CloudItemListener {
        void onCloudItemSelected(CloudItem cloudItem);
    }

    /**
     * Inner class, so getString resolves through the enclosing fragment, which must be attached
     * when titles are read. Position 0 maps to Dropbox, 1 to Google Drive and 2 to OneDrive. Any other position
     * yields empty strings.
     */
    public class CloudItem {

        /**
         * Fixed slot from 0 to 2, set in the constructor; it selects the title, description and
         * icon.
         */
        private int position;

        public CloudItem(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            switch (getPosition()) {
                case 0:
                    return getString(R.string.title_item_dropbox_list);
                case 1:
                    return getString(R.string.title_item_google_drive_list);
                case 2:
                    return getString(R.string.title_item_onedrive_list);
                default:
                    return "";
            }
        }

        /**
         * Example: for position 1 the result is the cloud_type_description text, a space, and the
         * position-1 title string. Positions outside 0 to 2 give an empty string, not the bare
         * prefix.
         */
        public String getDescription() {
            String description = getString(R.string.cloud_type_description);

            switch (getPosition()) {
                case 0:
                    return description + " " + getString(R.string.title_item_dropbox_list);
                case 1:
                    return description + " " + getString(R.string.title_item_google_drive_list);
                case 2:
                    return description + " " + getString(R.string.title_item_onedrive_list);
                default:
                    return "";
            }
        }
    }

    /**
     * Caches the three child views of a row so that recycled rows skip findViewById.
     */
    private static class CloudItemViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView infoView;
    }

    /**
     * The super constructor gets no items, so getCount and getItem are overridden to read from the
     * items list instead of ArrayAdapter's own storage.
     */
    public class CloudListAdapter extends ArrayAdapter {

        private Context context;
        private int itemLayout;
        /**
         * The caller's list reference is kept as is; getCount and getItemAt read it directly.
         */
        private ArrayList<CloudItem> items;

        public CloudListAdapter(Context context, int itemLayout, ArrayList<CloudItem> items) {
            super(context, itemLayout);
            this.context = context;
            this.itemLayout = itemLayout;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View viewItem = convertView;
            CloudItemViewHolder holder;
            // A null convertView means there is no row to reuse, so a new row is inflated and its
            // holder stored as the tag. A recycled row brings its holder back through getTag.
            if (viewItem == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with a null parent, so the layout parameters of the row's root are not
                // resolved against the list.
                viewItem = inflater.inflate(itemLayout, null);
                holder = new CloudItemViewHolder();
                holder.iconView = (ImageView) viewItem.findViewById(R.id.cloudIcon);
                holder.nameView = (TextView) viewItem.findViewById(R.id.cloudName);
                holder.infoView = (TextView) viewItem.findViewById(R.id.cloudInfo);
                viewItem.setTag(holder);
            } else {
                holder = (CloudItemViewHolder) viewItem.getTag();
            }

            CloudItem cloudItem = items.get(position);
            // A null item leaves a recycled row showing its previous contents. Likewise, a
            // position outside 0 to 2 keeps the previous icon.
            if (cloudItem != null) {
                switch (cloudItem.getPosition()) {
                    case 0:
                        holder.iconView.setImageResource(R.drawable.dropbox_logo);
                        break;
                    case 1:
                        holder.iconView.setImageResource(R.drawable.google_drive_logo);
                        break;
                    case 2:
                        holder.iconView.setImageResource(R.drawable.onedrive_logo);
                        break;
                    default:
                        break;
                }
                holder.nameView.setText(cloudItem.getTitle());
                holder.infoView.setText(cloudItem.getDescription());
            }

            return viewItem;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Typed accessor; getItem delegates here, so both read the same list.
         */
        public CloudItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

    }

    private CloudItemListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activity that creates an instance of CloudListViewFragment must implement CloudItemListener
        try {
            // The rethrown ClassCastException names the required interface, so a host that lacks
            // it fails at attach time.
            listener = (CloudItemListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement CloudListViewFragmentListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onListItemClick checks for null, so a click after detach does not reach the old
        // activity.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ArrayList<CloudItem> cloudItemList = new ArrayList<>();
        cloudItemList.add(new CloudItem(0));
        cloudItemList.add(new CloudItem(1));
        cloudItemList.add(new CloudItem(2));

        // The adapter is set before the view exists; ListFragment keeps it and binds it once its
        // list view is created.
        CloudListAdapter adapter = new CloudListAdapter(getActivity(), R.layout.listview_cloud_list, cloudItemList);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a ListView with the id android.R.id.list, because ListFragment
        // looks it up by that id.
        View v = inflater.inflate(R.layout.fragment_cloud_list_view, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Long clicks are turned off so only taps reach onListItemClick, and single choice mode
        // keeps the tapped row checked.
        getListView().setLongClickable(false);
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // getItemAtPosition returns the adapter's getItem for that position, which here is the
        // CloudItem from the list.
        final CloudItem cloudItem = (CloudItem) getListView().getItemAtPosition(position);
        if (cloudItem != null && listener != null) {
            listener.onCloudItemSelected(cloudItem);
        }
    }

}
