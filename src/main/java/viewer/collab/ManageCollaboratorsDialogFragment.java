/*
 * Runs a dialog for managing who shares a document: it loads the document's existing collaborators
 * from the sharing server in the background, lets the user add new ones by typing, autocomplete or
 * the contact picker, and lets them change or drop each new entry's permission from a popup menu.
 * Current and removed collaborators are exchanged with a nested edit dialog through the
 * AutoSyncSettings singleton, which is seeded when the lookup finishes, read back in onSave and
 * cleared on dismiss. The host activity must implement CollaboratorsActionListener, which receives
 * all three lists and the personal message on save. The new and current lists survive recreation
 * as JSON strings in the saved state.
 */
package viewer.collab;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.cloud.ErrorInfo;
import app.cloud.SharedDocument;
import app.cloud.SharingClient;
import app.cloud.ShareUser;
import app.cloud.XwsException;

import util.AppLogger;
import util.AutoSyncSettings;
import util.ShareHelper;
import util.UsageTracker;

/**
 * Also acts as the listener for the nested edit dialog, so that dialog's save replaces this
 * dialog's current and removed lists.
 */
public class ManageCollaboratorsDialogFragment extends DialogFragment implements ManageCollabDialogFragment.CollabDialogListener {

    /**
     * Host activity cast in onAttach and nulled in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private CollaboratorsActionListener listener;
    private AutoCompleteTextView emailInput;
    /**
     * Collaborators the document already has, shown as one comma-joined line rather than in the
     * list view.
     */
    private List<ShareUser> currentCollaborators;
    /**
     * Backing list of the adapter, held by reference, so removals made from an item's popup menu
     * change this list directly.
     */
    private List<ShareUser> newCollaborators;
    /**
     * Starts empty in onCreateView and is only filled from the settings singleton in onSave.
     */
    private List<ShareUser> removedCollaborators;
    private CollaboratorAdapter adapter;
    private TextView currentCollabText;
    private EditText personalMessageInput;
    private LinearLayout personalMessageSection;
    private Button editCurrentButton;
    /**
     * Server record for the document, set only when the background lookup finishes; saving calls
     * the listener only when this is non-null.
     */
    private SharedDocument collabInfo;

    @Override
    public void onSave() {
        // Replaces both lists wholesale with whatever the settings singleton holds when the nested
        // dialog saves, then refreshes the summary line and edit button.
        currentCollaborators.clear();
        currentCollaborators.addAll(AutoSyncSettings.getInstance().getLocalItems());
        removedCollaborators.clear();
        removedCollaborators.addAll(AutoSyncSettings.getInstance().getRemoteItems());
        updateViews();
    }

    @Override
    public void onCancel() {
        // Do nothing
    }

    /**
     * The id is stored under "doc_id", which onCreateView reads back; a null id skips the server
     * lookup, so collabInfo stays null and saving then only dismisses.
     */
    public static ManageCollaboratorsDialogFragment newInstance(String docId) {
        ManageCollaboratorsDialogFragment f = new ManageCollaboratorsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("doc_id", docId);
        f.setArguments(bundle);
        return f;
    }

    //Activities containing this fragment must implement its callbacks.
    @Override
    public void onAttach(Activity activity) {
        // The cast below makes attaching fail fast with a ClassCastException when the host does
        // not implement CollaboratorsActionListener.
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CollaboratorsActionListener so we can send events to the host
            listener = (CollaboratorsActionListener) activity;
        }
        catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement " + e.getClass().toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the save button's null check stops callbacks into a detached activity.
        listener = null;
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current list is written only when non-empty, so no key is stored for an empty list.
        // Restored state keeps the saved lists rather than the lookup's, so an empty current list
        // comes back empty.
        if(currentCollaborators != null && currentCollaborators.size() > 0) {
            ArrayList<String> currCollabStrList = new ArrayList<>();
            for(ShareUser sm : currentCollaborators) {
                // Users whose toJson returns null are skipped, so the restored list can be shorter
                // than the one saved.
                JSONObject jobj = sm.toJson();
                if(jobj != null) {
                    currCollabStrList.add(jobj.toString());
                }
            }
            outState.putSerializable("saved_current_collaborators_list", currCollabStrList);
        }

        // Unlike the current list, this list is saved even when empty, as long as it exists.
        if(newCollaborators != null) {
            ArrayList<String> newCollabStrList = new ArrayList<>();
            for(ShareUser sm : newCollaborators) {
                JSONObject jobj = sm.toJson();
                if(jobj != null) {
                    newCollabStrList.add(jobj.toString());
                }
            }
            outState.putSerializable("saved_new_collaborators_list", newCollabStrList);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holds the document id passed to newInstance.
        String docPath = getArguments().getString("doc_id");

        final View v = inflater.inflate(R.layout.fragment_manage_collab_dialog, null);

        // When af.a returns false the view is stretched to the whole display, using getSize where
        // af.c allows it and the deprecated getWidth and getHeight otherwise; when it returns true
        // only a fixed minimum height is set.
        if(!af.a((Context) getActivity())) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            if (af.c()) {
                display.getSize(size);
                v.setMinimumHeight(size.y);
                v.setMinimumWidth(size.x);
            } else {
                //noinspection deprecation
                v.setMinimumHeight(display.getHeight());
                //noinspection deprecation
                v.setMinimumWidth(display.getWidth());
            }
        } else {
            v.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.collab_dialogs_min_height));
        }

        // The layout has two sections; this dialog shows the collaborator section and hides the
        // settings one.
        LinearLayout manageCollabLinearLayout = (LinearLayout) v.findViewById(R.id.manage_collaborators_layout);
        manageCollabLinearLayout.setVisibility(View.VISIBLE);
        LinearLayout manageCollabSettingLayout = (LinearLayout) v.findViewById(R.id.manage_my_collab_setting_layout);
        manageCollabSettingLayout.setVisibility(View.GONE);

        TextView titleTextView = (TextView) v.findViewById(R.id.dialog_title);
        titleTextView.setText(R.string.dialog_manage_collab_title);

        editCurrentButton = (Button) v.findViewById(R.id.buttonCurrentCollabEdit);
        // Stays disabled until updateViews finds at least one current collaborator.
        editCurrentButton.setEnabled(false);
        editCurrentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Opens the nested edit dialog with this fragment as its listener, so its save
                    // returns here through onSave.
                    ManageCollabDialogFragment f_ = ManageCollabDialogFragment.newInstance();
                    f_.setListener(ManageCollaboratorsDialogFragment.this);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        f_.show(fm, "manage_current_collaborators");
                    }
                }
            }
        });

        emailInput = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextViewEmail);
        // Contact emails feed the autocomplete only when READ_CONTACTS is already granted; without
        // it the field still accepts typed addresses.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            List<Map<String, String>> emails = ShareHelper.getContactEmails(getActivity());
            SimpleAdapter emailsAdapter = new SimpleAdapter(getActivity(),
                    emails,
                    R.layout.listview_item_collab_autocomplete,
                    new String[]{"email"},
                    new int[]{R.id.textViewEmail});
            emailInput.setAdapter(emailsAdapter);
        }
        emailInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the SimpleAdapter's list of maps, so the address is read from
                // the "email" key used to build it.
                Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
                if (map != null) {
                    String email = map.get("email");
                    addCollaboratorByEmail(email);
                }
            }
        });
        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_DONE && emailInput.getText() != null) {
                    String email = emailInput.getText().toString().trim();
                    // Returning false below leaves the editor's default handling for the action in
                    // place.
                    addCollaboratorByEmail(email);
                }
                return false;
            }
        });
        newCollaborators = new ArrayList<>();
        if(savedInstanceState != null) {
            ArrayList<String> newCollabStrList = (ArrayList<String>)savedInstanceState.getSerializable("saved_new_collaborators_list");
            // Entries that fail to parse are logged and dropped while the rest are kept.
            if(newCollabStrList != null && newCollabStrList.size() > 0) {
                for (String str : newCollabStrList) {
                    try {
                        ShareUser usr = new ShareUser(new JSONObject(str));
                        newCollaborators.add(usr);
                    } catch (Exception e) {
                        AppLogger.INSTANCE.error("PdfReader", "ManageCollaboratorsDialogFragment: Error converting serialized XWSUSer");
                    }
                }
            }
        }
        adapter = new CollaboratorAdapter(getActivity(), R.layout.listview_item_collab_dialog, newCollaborators);
        // Shows the personal message section only while there are new collaborators; it fires only
        // on later changes, after personalMessageSection has been assigned below.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                personalMessageSection.setVisibility(newCollaborators.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        ListView listView = (ListView) v.findViewById(R.id.listViewNewCollab);
        View emptyView = v.findViewById(R.id.listViewNewCollabEmpty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        currentCollabText = (TextView) v.findViewById(R.id.textViewCurrCollabList);
        currentCollaborators = new ArrayList<>();
        // Restored state takes priority. The document is looked up on the server whenever the doc
        // id is non-null; after a restore only collabInfo is taken from the lookup.
        if(savedInstanceState != null) {
            ArrayList<String> currCollabStrList = (ArrayList<String>)savedInstanceState.getSerializable("saved_current_collaborators_list");
            if(currCollabStrList != null && currCollabStrList.size() > 0) {
                for (String str : currCollabStrList) {
                    try {
                        ShareUser usr = new ShareUser(new JSONObject(str));
                        currentCollaborators.add(usr);
                    } catch (Exception e) {
                        AppLogger.INSTANCE.error("PdfReader", "ManageCollaboratorsDialogFragment: Error converting serialized XWSUser");
                    }
                }
            }
        }
        final boolean restored = savedInstanceState != null;
        if(docPath != null) {
            // Background lookup: loadSharedDocument runs off the main thread and its pair of user
            // list and document record is passed to onLoaded.
            k task = new k(getActivity()) {

                // Set when reading collaborators throws XwsException and read in onLoaded to
                // decide whether to show the error dialog.
                private ErrorInfo lastError = null;

                @Override
                protected Object doInBackground(Object[] params) {
                    return this.loadSharedDocument((String[]) params);
                }

                @Override
                protected void onPostExecute(Object result) {
                    this.onLoaded((Pair) result);
                }

                // Returns the collaborators together with the document record; if the record is
                // not found the list is empty and the record null, and if reading the users fails
                // the list is cleared so no partial list is returned.
                protected Pair<List<ShareUser>, SharedDocument> loadSharedDocument(String... paths) {
                    ArrayList<ShareUser> collaborators = new ArrayList<>();
                    String docPath = paths[0];
                    Context context = d();
                    if (context == null) {
                        return null;
                    }
                    SharedDocument info = SharingClient.getInstance(context).findDocument(docPath);
                    if (info != null) {
                        try {
                            collaborators.addAll(info.getCollaborators());
                        } catch (XwsException e) {
                            collaborators.clear();
                            this.lastError = e.info;
                            AppLogger.INSTANCE.verbose("PdfReader", "Error getting users from shared document: " + e.getMessage());
                        } catch (Exception e) {
                            collaborators.clear();
                            AppLogger.INSTANCE.verbose("PdfReader", "Empty collaborators list");
                        }
                    }
                    return new Pair(collaborators, info);
                }

                protected void onLoaded(Pair<List<ShareUser>, SharedDocument> result) {
                    // Nothing is applied once d() yields null, which happens before result is
                    // touched.
                    if (d() == null) {
                        return;
                    }
                    List<ShareUser> user = result.first;
                    collabInfo = result.second;
                    // After recreation only collabInfo is taken from the server, so the restored
                    // current list is kept as the user left it.
                    if (restored) {
                        return;
                    }

                    currentCollaborators.clear();
                    currentCollaborators.addAll(user);
                    // Seeds the settings singleton so the nested edit dialog starts from the
                    // loaded list.
                    AutoSyncSettings.getInstance().setLocalItems(currentCollaborators);
                    updateViews();
                    // The error dialog is shown only when reading users threw XwsException and the
                    // task was not cancelled, after the empty list has already been applied.
                    if (!isCancelled() && lastError != null) {
                        ShareHelper.showShareErrorDialog(getActivity(), "", lastError, 5);
                    }
                }
            };
            task.execute(new String[]{docPath});
        }
        // Shows the restored list, or the "no current collaborators" text, until the background
        // lookup finishes.
        updateViews();

        // Created after the lookup starts but before any onSave can run, since onSave only comes
        // from the edit dialog opened by a later button click.
        removedCollaborators = new ArrayList<>();

        final Button buttonBrowse = (Button) v.findViewById(R.id.buttonBrowse);
        buttonBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
                // Request code 20 is matched in onActivityResult to read the picked contact's
                // email.
                startActivityForResult(intent, 20);
            }
        });

        personalMessageInput = (EditText) v.findViewById(R.id.editTextPersonalMsg);
        personalMessageSection = (LinearLayout)v.findViewById(R.id.personalMessageSection);

        Button saveButton = (Button) v.findViewById(R.id.save_changes);
        saveButton.setText(R.string.dialog_manage_collab_button_save_changes);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String personalMsg = "";
                if(personalMessageInput.getText() != null) {
                    personalMsg = personalMessageInput.getText().toString();
                }
                // The listener is called only when the host is attached and the document record
                // has loaded; the dialog is dismissed either way.
                if(listener != null) {
                    if(collabInfo != null) {
                        listener.onSaveCollaborators(collabInfo,
                                                     newCollaborators,
                                                     removedCollaborators,
                                                     currentCollaborators,
                                                     personalMsg);
                    }
                }
                dismiss();
            }
        });

        Button cancelButton = (Button) v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the save button, this calls the listener without a null check.
                listener.onCancelCollaborators();
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared settings state so the next dialog does not see this one's lists.
        AutoSyncSettings.getInstance().clearAll();
    }

    /**
     * Safe to call before the views exist, since each view is checked for null; an empty or null
     * list disables editing and shows the "no current collaborators" text.
     */
    private void updateViews() {
        if(currentCollaborators != null && currentCollaborators.size() > 0) {
            if(editCurrentButton != null) {
                editCurrentButton.setEnabled(true);
            }
            if(currentCollabText != null) {
                currentCollabText.setText(formatNames(currentCollaborators));
            }
        }
        else {
            if(editCurrentButton != null) {
                editCurrentButton.setEnabled(false);
            }
            if(currentCollabText != null) {
                currentCollabText.setText(R.string.dialog_manage_collab_message_no_curr_collab);
            }
        }
    }

    /**
     * Adds a trimmed, valid email to the top of the new list unless it already appears among the
     * new or current collaborators, showing a centred toast for an invalid or duplicate address.
     * The input field is cleared in every case, including after rejection.
     */
    private void addCollaboratorByEmail(String email) {
        email = email.trim();
        if(!ShareHelper.isValidEmail(email)) {
            Toast toast = Toast.makeText(getActivity(),
                    R.string.pref_collaboration_email_message_invalid,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else {
            List<String> allEmails = new ArrayList<>();
            // The duplicate check uses String equality, so an address that differs only in letter
            // case counts as new.
            allEmails.addAll(ShareHelper.getMemberNames(newCollaborators));
            allEmails.addAll(ShareHelper.getMemberNames(currentCollaborators));
            if(allEmails.contains(email)) {
                Toast toast = Toast.makeText(getActivity(),
                        R.string.dialog_collab_message_email_already_in_list,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else {
                try {
                    // Inserted at index 0 so the newest entry appears first; the adapter
                    // notification also updates the personal message section.
                    newCollaborators.add(0, new ShareUser(email, ShareUser.Permission.COLLABORATOR));
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast toast = Toast.makeText(getActivity(),
                            R.string.pref_collaboration_email_message_invalid,
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        synchronized (this) {
            if(emailInput.getText() != null) {
                emailInput.getText().clear();
            }
        }
    }

    private String formatNames(List<ShareUser> collaborators) {
        StringBuilder ret = new StringBuilder();
        for(ShareUser user : collaborators) {
            String member = user.getEmail();
            ret.append(member + ", ");
        }
        return ret.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 20) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // Get the URI that points to the selected contact
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    // We only need the email address column, because there will be only one row in the result
                    Cursor cursor = null;
                    try {
                        String[] projection = new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS};
                        cursor = getActivity().getContentResolver().query(contactUri, projection, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // Retrieve the email address from its column
                            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
                            String email = "";
                            // If the address column is absent the email stays empty, which then
                            // fails validation and shows the invalid email toast.
                            if(column != -1) {
                                email = cursor.getString(column);
                            }
                            // Contact picker use is logged only when af.e returns false for the
                            // address; the address is passed on either way.
                            if(!af.e(email)) {
                                UsageTracker.getInstance().logActionWithValue(1001, "Contact picker used.", 10001);
                            }
                            addCollaboratorByEmail(email);
                        }
                    } finally {
                        // The cursor is closed even when reading the row throws.
                        if( cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Base adapter over a caller-owned list of users, keeping the list, context and item layout
     * for subclasses that inflate their own rows.
     */
    abstract public static class BaseCollaboratorAdapter extends ArrayAdapter<ShareUser> {

        protected Context context;
        protected List<ShareUser> collaborators;
        protected int itemLayoutResId;

        protected class ViewHolder {
            public ImageView statusIcon;
            public TextView emailText;
            public ImageView editIcon;
        }
        public BaseCollaboratorAdapter(Context context, @LayoutRes int itemLayoutId, List<ShareUser> collaborators) {
            super(context, itemLayoutId, collaborators);
            this.context = context;
            this.collaborators = collaborators;
            this.itemLayoutResId = itemLayoutId;
        }

        @Override
        public int getCount() {
            // Reads the held list rather than the ArrayAdapter's count and reports zero for a null
            // list.
            return (collaborators == null) ? 0 : collaborators.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Row adapter for the new collaborators; each row shows the permission icon and the email, and
     * its edit icon opens a popup to set read-only, set collaborator or delete.
     */
    private class CollaboratorAdapter extends BaseCollaboratorAdapter {
        public CollaboratorAdapter(Context context, @LayoutRes int itemLayoutId, List<ShareUser> collaborators) {
            super(context, itemLayoutId, collaborators);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Rows are recycled: a new view is inflated and its child views cached in a ViewHolder
            // tag only when none is passed in.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(itemLayoutResId, null);
                holder = new ViewHolder();

                holder.statusIcon = (ImageView) convertView.findViewById(R.id.imageViewStatus);
                holder.emailText = (TextView) convertView.findViewById(R.id.textViewEmail);
                holder.editIcon = (ImageView) convertView.findViewById(R.id.imageViewEdit);

                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The COLLABORATOR permission gets the annotate icon; any other permission gets the
            // read-only icon.
            if(collaborators.get(position).getPermission() == ShareUser.Permission.COLLABORATOR) {
                holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_annotate));
            }
            else {
                holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_read_only));
            }

            holder.emailText.setText(collaborators.get(position).getEmail());

            final ViewHolder viewHolder = holder;
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(getActivity(), view);

                    // Force the popup menu to show item icons
                    try {
                        // Reflection looks up the popup's private mPopup helper and calls
                        // setForceShowIcon(true) on it; any failure leaves the menu without icons.
                        Field[] fields = popup.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            if ("mPopup".equals(field.getName())) {
                                field.setAccessible(true);
                                Object menuPopupHelper = field.get(popup);
                                Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                                Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                                setForceIcons.invoke(menuPopupHelper, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Icons are optional
                    }

                    // All three items share id 1 and differ only in order, so each listener below
                    // is attached by index through getItem rather than by id.
                    popup.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.dialog_collab_permission_read_only).setIcon(R.drawable.permission_read_only);
                    popup.getMenu().add(Menu.NONE, 1, 1, R.string.dialog_collab_permission_collaborator).setIcon(R.drawable.permission_annotate);
                    popup.getMenu().add(Menu.NONE, 1, 2, R.string.delete).setIcon(R.drawable.permission_delete);

                    popup.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_read_only));
                            // Changes the permission on the user object in the shared list, so the
                            // new value is what the listener receives on save.
                            collaborators.get(position).setPermission(ShareUser.Permission.READ_ONLY);
                            notifyDataSetChanged();
                            // Returning false leaves further handling of the click to the menu.
                            return false;
                        }
                    });

                    popup.getMenu().getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_annotate));
                            collaborators.get(position).setPermission(ShareUser.Permission.COLLABORATOR);
                            notifyDataSetChanged();
                            return false;
                        }
                    });

                    popup.getMenu().getItem(2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Removes the entry from the adapter's list, which is the fragment's
                            // new collaborators list, and the notification hides the personal
                            // message section once that list is empty.
                            collaborators.remove(position);
                            notifyDataSetChanged();
                            return false;
                        }
                    });

                    popup.show();
                }
            });

            return convertView;
        }
    }

    /**
     * Must be implemented by the host activity; on save it receives the document record, the new,
     * removed and current lists by reference, and the personal message text, which is empty when
     * none was entered.
     */
    public interface CollaboratorsActionListener {
        void onSaveCollaborators(SharedDocument collabInfo,
                                 List<ShareUser> newCollaborators,
                                 List<ShareUser> removedCollaborators,
                                 List<ShareUser> currentCollaborators,
                                 String personalMessage);
        /**
         * Called when the cancel button closes the dialog.
         */
        void onCancelCollaborators();
    }
}
