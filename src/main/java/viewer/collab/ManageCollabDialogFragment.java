/*
 * Builds the list editor from the collaborators held in AutoSyncSettings and keeps two lists while
 * the dialog is open: current, shown by the row adapter, and removed, filled as rows are deleted.
 * Row popups change a user's permission or delete the user, then redraw the list. Save writes both
 * lists back to the settings before telling the listener, so onSave can read the result there.
 * Cancel writes nothing to AutoSyncSettings and only tells the listener. Both buttons then dismiss
 * the dialog.
 */
package viewer.collab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import java.util.ArrayList;
import java.util.List;

import app.cloud.ShareUser;
import util.AutoSyncSettings;

/**
 * Edits the current collaborators of a shared document: each one can be made read-only, a
 * collaborator, or removed. The lists travel in the AutoSyncSettings singleton: the current ones
 * are read from its local items, and on save the kept ones go back as local items and the removed
 * ones as remote items before the listener hears onSave.
 */
public class ManageCollabDialogFragment extends DialogFragment {

    /**
     * Told after save has stored the lists, or after cancel; either way the dialog dismisses
     * itself right after the call.
     */
    public interface CollabDialogListener {
        void onSave();

        void onCancel();
    }

    /**
     * Kept only in a field, not in the arguments, so a dialog the system recreates has no listener
     * until setListener is called again; every call site checks for null.
     */
    private CollabDialogListener listener;
    private final List<ShareUser> current = new ArrayList<>();
    /**
     * Users deleted through a row's popup since the view was created; save stores them as the
     * remote items.
     */
    private final List<ShareUser> removed = new ArrayList<>();

    public static ManageCollabDialogFragment newInstance() {
        return new ManageCollabDialogFragment();
    }

    public void setListener(CollabDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_current_collab_dialog, null);
        // Both lists are rebuilt each time the view is created, so removed starts empty and
        // current starts from what the settings hold now.
        current.clear();
        current.addAll(AutoSyncSettings.getInstance().getLocalItems());
        removed.clear();

        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.dialog_manage_collab_title);
        ListView listView = (ListView) view.findViewById(R.id.listViewCollaborators);
        listView.setAdapter(new CurrentCollaboratorAdapter(getActivity(), R.layout.listview_item_collab_dialog, current));

        Button saveButton = (Button) view.findViewById(R.id.save_changes);
        saveButton.setText(R.string.dialog_manage_collab_button_save_changes);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings are written before onSave, so a listener that reads
                // AutoSyncSettings in onSave sees this dialog's result.
                AutoSyncSettings.getInstance().setLocalItems(current);
                AutoSyncSettings.getInstance().setRemoteItems(removed);
                if (listener != null) {
                    listener.onSave();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        return view;
    }

    private class CurrentCollaboratorAdapter extends ManageCollaboratorsDialogFragment.BaseCollaboratorAdapter {
        CurrentCollaboratorAdapter(Context context, int itemLayoutId, List<ShareUser> collaborators) {
            super(context, itemLayoutId, collaborators);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, but its text, icon and click listener are all set again
            // below, so the row always reflects the user at this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemLayoutResId, null);
            }
            final ShareUser user = collaborators.get(position);
            ((TextView) convertView.findViewById(R.id.textViewEmail)).setText(user.getEmail());
            ((android.widget.ImageView) convertView.findViewById(R.id.imageViewStatus)).setImageResource(
                    user.getPermission() == ShareUser.Permission.COLLABORATOR ? R.drawable.permission_annotate : R.drawable.permission_read_only);
            convertView.findViewById(R.id.imageViewEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(getActivity(), view);
                    // The item ids 0, 1 and 2 given here are the ones onMenuItemClick tests, and
                    // any id other than 0 or 1 counts as delete.
                    popup.getMenu().add(0, 0, 0, R.string.dialog_collab_permission_read_only);
                    popup.getMenu().add(0, 1, 1, R.string.dialog_collab_permission_collaborator);
                    popup.getMenu().add(0, 2, 2, R.string.delete);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == 0) {
                                user.setPermission(ShareUser.Permission.READ_ONLY);
                            } else if (item.getItemId() == 1) {
                                user.setPermission(ShareUser.Permission.COLLABORATOR);
                            } else {
                                // Deleting takes the user out of the adapter's list and records it
                                // in removed, so save can report it as a remote item.
                                collaborators.remove(user);
                                removed.add(user);
                            }
                            // Each choice redraws the list so the new icon or the missing row
                            // shows at once.
                            notifyDataSetChanged();
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            return convertView;
        }
    }
}
