/*
 * Runs a dialog that builds a list of people to share a document with and hands that list to a
 * listener. Addresses come from typing, contact autocomplete or the system contact picker. Each
 * one passes through addCollaborator and lands at the top of mCollaborators, the single list that
 * CollaboratorAdapter shows and edits in place. The notification segments store a frequency in
 * AutoSyncSettings, and when moving away from off they may open PersonalInfoDialogFragment, whose
 * callbacks come back to this fragment. OK passes the list, the trimmed message and the stored
 * frequency to the listener, and onDismiss then reports mResultCode; the list survives recreation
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
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.SegmentedGroup;
import com.soldebex.pdf.utils.af;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import util.AppLogger;
import util.AutoSyncSettings;
import util.ShareHelper;
import util.UsageTracker;
import app.cloud.ShareUser;
import app.cloud.SharingClient;

public class CollaborationDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener, PersonalInfoDialogFragment.PersonalInfoDialogListener {

    /**
     * The checked button decides the frequency stored in AutoSyncSettings, which is what onShare
     * later receives.
     */
    private SegmentedGroup mNotificationGroup;
    /**
     * This same list object is handed to CollaboratorAdapter and to onShare, so permission changes
     * and deletions made in the rows show up in what is shared. It is created anew in
     * onCreateView.
     */
    private List<ShareUser> mCollaborators;
    private AutoCompleteTextView mEmailField;
    private EditText mPersonalMessageField;

    private CollaboratorAdapter mAdapter;

    /**
     * Every call on the listener is guarded, so without a listener OK and cancel only dismiss the
     * dialog.
     */
    private CollaborationDialogListener mListener = null;

    /**
     * Reported by onDismiss: 0 as set in onCreateView, 1 after a share reached the listener, -1
     * after cancel. Any other dismissal keeps whatever value is current.
     */
    private int mResultCode;

    public interface CollaborationDialogListener {
        /**
         * Receives the live mCollaborators list itself, along with the trimmed message and the
         * frequency converted from AutoSyncSettings.
         */
        void onShare(List<ShareUser> collaborators, String message, ShareUser.NotificationFrequency notifFreq);

        void onDismissed(int resultCode);

        /**
         * Called by the cancel button just before dismissal, so onDismissed(-1) follows it.
         */
        void onCancelled4();
    }

    /**
     * Called back by PersonalInfoDialogFragment after ensurePersonalInfo opened it; the account
     * update is started before the email is checked.
     */
    @Override
    public void onIdentityEntered(String name, String email) {
        SharingClient.getInstance(getActivity()).updateAccountAsync(name, email);

        // If there is no email, turn notifications off and tell the user.
        if (af.e(email)) {
            // Checking button_off goes through onCheckedChanged, which stores frequency 2.
            mNotificationGroup.check(R.id.button_off);
            Toast.makeText(getActivity(), R.string.dialog_manage_collab_cannot_edit_notification_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancelling the personal-info dialog puts the segment back on off, which through
     * onCheckedChanged stores frequency 2.
     */
    @Override
    public void onCancelled3() {
        mNotificationGroup.check(R.id.button_off);
    }

    // Segment group listener attached to the email notification segment group
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stored values are hourly 0, daily 1 and off 2. The old value is read before it is
        // overwritten, so ensurePersonalInfo runs only when moving from off to hourly or daily,
        // not between hourly and daily. Its result is not used, so the new frequency is stored
        // even while the personal-info dialog is still open.
        switch (checkedId) {
            case R.id.button_hourly:
                if (AutoSyncSettings.getInstance().getFrequency() == 2) {
                    ensurePersonalInfo();
                }
                AutoSyncSettings.getInstance().setFrequency(0);
                break;
            case R.id.button_daily:
                if (AutoSyncSettings.getInstance().getFrequency() == 2) {
                    ensurePersonalInfo();
                }
                AutoSyncSettings.getInstance().setFrequency(1);
                break;
            case R.id.button_off:
                AutoSyncSettings.getInstance().setFrequency(2);
                break;
            default:
                break;
        }
    }

    /**
     * Row adapter over the shared collaborator list. Each row shows a permission icon and the
     * email, and its edit icon opens a popup that changes the permission or removes the entry,
     * writing straight into items.
     */
    private class CollaboratorAdapter extends ArrayAdapter<ShareUser> {

        private final Context context;
        private int layoutResId;
        /**
         * The same object as mCollaborators; getCount and every edit go through this reference.
         */
        private List<ShareUser> items;

        public CollaboratorAdapter(Context context, int resource, List<ShareUser> items) {
            super(context, resource, items);
            this.context = context;
            layoutResId = resource;
            this.items = items;
        }

        private class ViewHolder {
            public ImageView statusIcon;
            public TextView emailText;
            public ImageView editIcon;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Holder pattern: a recycled row keeps its looked-up views in its tag, so only freshly
            // inflated rows call findViewById.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(layoutResId, null);
                viewHolder = new ViewHolder();
                viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.imageViewStatus);
                viewHolder.emailText = (TextView) convertView.findViewById(R.id.textViewEmail);
                viewHolder.editIcon = (ImageView) convertView.findViewById(R.id.imageViewEdit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only COLLABORATOR gets the annotate icon; every other permission shows as read-only.
            if (items.get(position).getPermission() == ShareUser.Permission.COLLABORATOR) {
                viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_annotate));
            } else {
                viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_read_only));
            }

            viewHolder.emailText.setText(items.get(position).getEmail());


            // A new listener is set on every bind, so a recycled row acts on its current position
            // and not on the one it was first built for.
            viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View pv) {
                    final PopupMenu popup = new PopupMenu(getActivity(), pv);

                    // Force the popup menu to show its icons
                    try {
                        // Reflection on the support PopupMenu finds its mPopup helper and calls
                        // setForceShowIcon(true). Any failure is swallowed, and the menu then
                        // shows without icons.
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
                    } catch (Exception ignored) {
                    }

                    // All three items share group 0 and id 1 and differ only by order 0, 1 and 2,
                    // so the listeners below are attached by index through getItem, not by id.
                    popup.getMenu().add(0, 1, 0, R.string.dialog_collab_permission_read_only).setIcon(R.drawable.permission_read_only);
                    popup.getMenu().add(0, 1, 1, R.string.dialog_collab_permission_collaborator).setIcon(R.drawable.permission_annotate);
                    popup.getMenu().add(0, 1, 2, R.string.delete).setIcon(R.drawable.permission_delete);

                    popup.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each permission listener changes the captured row's ShareUser in the
                            // shared list and refreshes, so the change carries into onShare and
                            // the saved state.
                            viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_read_only));
                            items.get(position).setPermission(ShareUser.Permission.READ_ONLY);
                            notifyDataSetChanged();
                            return false;
                        }
                    });

                    popup.getMenu().getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.permission_annotate));
                            items.get(position).setPermission(ShareUser.Permission.COLLABORATOR);
                            notifyDataSetChanged();
                            return false;
                        }
                    });

                    popup.getMenu().getItem(2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Removes by the position captured at bind time; notifyDataSetChanged
                            // then rebinds the rows, so later clicks use the shifted positions.
                            items.remove(position);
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

    public CollaborationDialogFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each user is stored as a JSON string under saved_collaborators_list. Users whose toJson
        // returns null are dropped, and an empty list saves nothing.
        super.onSaveInstanceState(outState);
        if (mCollaborators != null && mCollaborators.size() > 0) {
            ArrayList<String> toSave = new ArrayList<>();
            for (ShareUser wsUser : mCollaborators) {
                JSONObject userJson = wsUser.toJson();
                if (userJson != null) {
                    toSave.add(userJson.toString());
                }
            }
            outState.putSerializable("saved_collaborators_list", toSave);
        }
    }

    public static CollaborationDialogFragment newInstance() {
        return new CollaborationDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collab_dialog, null);

        // Sanitize the dialog height/width
        if (!af.a((Context) getActivity())) {
            // Runs when af.a is false for the activity: the root's minimum size becomes the whole
            // display, read with getSize when af.c is true and with the older getWidth and
            // getHeight otherwise.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            if (af.c()) {
                display.getSize(size);
                root.setMinimumHeight(size.y);
                root.setMinimumWidth(size.x);
            } else {
                root.setMinimumHeight(display.getHeight());
                root.setMinimumWidth(display.getWidth());
            }
        } else {
            // When af.a is true, only a minimum height from resources is set and the width is left
            // to the dialog.
            root.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.collab_dialogs_min_height));
        }

        // Reset on every view creation, so a recreated dialog starts back at 0.
        mResultCode = 0;
        mEmailField = (AutoCompleteTextView) root.findViewById(R.id.autoCompleteTextViewEmail);
        // Suggestions are attached only when READ_CONTACTS is granted; without it the field still
        // accepts typed addresses.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            List<Map<String, String>> contacts = ShareHelper.getContactEmails(getActivity());
            // The email value of each contact map is shown in textViewEmail of the suggestion row.
            SimpleAdapter adapter = new SimpleAdapter(
                    getActivity(),
                    contacts,
                    R.layout.listview_item_collab_autocomplete,
                    new String[]{"email"},
                    new int[]{R.id.textViewEmail});
            mEmailField.setAdapter(adapter);
        }

        mEmailField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the contact maps from the adapter above, and the chosen email goes
                // through the same checks as typed input.
                Map<String, String> selectedPerson = (Map<String, String>) parent.getItemAtPosition(position);
                if (selectedPerson != null) {
                    addCollaborator(selectedPerson.get("email"));
                }
            }
        });

        mEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action adds the trimmed text. Returning false also leaves the
                // event to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mEmailField.getText() != null) {
                        String email = mEmailField.getText().toString().trim();
                        addCollaborator(email);
                    }
                }

                return false;
            }
        });

        // Created before the restore and before the adapter, which keeps this reference for as
        // long as the view lives.
        mCollaborators = new ArrayList<>();

        if (savedInstanceState != null) {
            ArrayList<String> savedEmailList = (ArrayList<String>) savedInstanceState.getSerializable("saved_collaborators_list");
            if (savedEmailList != null && savedEmailList.size() > 0) {
                for (String userJsonString : savedEmailList) {
                    try {
                        // An entry that fails to parse is logged and skipped, so one bad entry
                        // does not lose the rest.
                        ShareUser wsUser = new ShareUser(new JSONObject(userJsonString));
                        mCollaborators.add(wsUser);
                    } catch (Exception wse) {
                        AppLogger.INSTANCE.error("Xodo", "CollaborationDialogFragment: Error converting serialized XWSUser");
                    }
                }
            }
        }

        mAdapter = new CollaboratorAdapter(getActivity(), R.layout.listview_item_collab_dialog, mCollaborators);
        ListView lv = (ListView) root.findViewById(R.id.listViewCollaborators);
        // The empty view shows while the adapter reports zero rows.
        lv.setEmptyView(root.findViewById(R.id.listViewCurrCollabEmpty));
        lv.setAdapter(mAdapter);

        Button browse = (Button) root.findViewById(R.id.buttonBrowse);
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system picker limited to email entries; the result comes back to
                // onActivityResult under request code 20.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
                startActivityForResult(intent, 20);
            }
        });

        mPersonalMessageField = (EditText) root.findViewById(R.id.editTextPersonalMsg);

        mNotificationGroup = (SegmentedGroup) root.findViewById(R.id.segmented_email_notification);
        // The listener is attached before the initial check, so that check goes through
        // onCheckedChanged if it changes the selection, storing frequency 2.
        mNotificationGroup.setOnCheckedChangeListener(this);
        mNotificationGroup.setTintColor(getResources().getColor(R.color.xodo_light_blue));
        mNotificationGroup.check(R.id.button_off);


        Button shareButton = (Button) root.findViewById(R.id.save_changes);
        shareButton.setText(R.string.ok);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null text becomes the empty string, which passes the test below, so the share
                // goes out with no message.
                String message = mPersonalMessageField.getText() != null ? mPersonalMessageField.getText().toString().trim() : "";
                // Sharing goes ahead only when the message is empty or not blank. Otherwise a
                // message is shown and the dialog stays open.
                if (message.isEmpty() || !SharingClient.isBlank(message)) {
                    if (mListener != null) {
                        SharingClient cl = SharingClient.getInstance(getActivity().getApplicationContext());
                        // Example log text: with af.e false for the account email and two members,
                        // it reads "Share confirmed. Account has Email: Y Members: 2".
                        String hasEmailStr = af.e(cl.getEmail()) ? "N" : "Y";
                        UsageTracker.getInstance()
                                .logActionWithValue(1001,
                                        String.format(Locale.getDefault(), "Share confirmed. Account has Email: %s Members: %d",
                                                hasEmailStr, mCollaborators.size()), 10001);

                        // The frequency is read back from AutoSyncSettings, where onCheckedChanged
                        // stored it, not from the segment group.
                        ShareUser.NotificationFrequency notifFreq = AutoSyncSettings.toFrequency(AutoSyncSettings.getInstance().getFrequency());

                        mListener.onShare(mCollaborators, message, notifFreq);
                        // Set only when a listener received the list; without one the dialog
                        // dismisses with code 0.
                        mResultCode = 1;
                    }
                    // dismiss leads to onDismiss, which passes mResultCode to the listener after
                    // onShare.
                    dismiss();
                } else {
                    af.a(getActivity(), R.string.dialog_collab_message_invalid_message);
                }
            }
        });

        Button cancelButton = (Button) root.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelled4();
                }
                // onCancelled4 has already run, and the dismissal below reports this -1 through
                // onDismissed.
                mResultCode = -1;
                UsageTracker.getInstance().logActionWithValue(1001,
                        "Share cancelled", 10001);
                dismiss();
            }
        });

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal path, so onDismissed comes after onShare or onCancelled4
        // whenever either fired.
        if (mListener != null) {
            mListener.onDismissed(mResultCode);
        }
    }

    /**
     * The listener is not part of the saved state, so after recreation it stays null until it is
     * set again.
     */
    public void setListener(CollaborationDialogListener val) {
        mListener = val;
    }

    // Notification area settings

    private boolean ensurePersonalInfo() {
        // Returns true only when there is an activity and both the stored username and email are
        // non-empty. Otherwise it shows PersonalInfoDialogFragment with this fragment as listener
        // and returns false, and the answer arrives later through onIdentityEntered or
        // onCancelled3.
        boolean validPersonal = false;
        FragmentActivity act = getActivity();
        if (act != null) {
            String name = SharingClient.getInstance(getActivity()).getUsername();
            String email = SharingClient.getInstance(getActivity()).getEmail();

            if (name.length() > 0 && email.length() > 0) {
                validPersonal = true;
            } else {
                PersonalInfoDialogFragment personalDialog = PersonalInfoDialogFragment.newInstance(name, email);
                personalDialog.setListener(this);
                FragmentManager fm = act.getSupportFragmentManager();
                if (fm != null) {
                    personalDialog.show(fm, "personal_info_dialog");
                }
            }
        }
        return validPersonal;
    }


    // autocomplete / collaborator-adding here

    private void addCollaborator(String email) {
        // Trimmed here as well, because the picker and autocomplete paths pass raw strings.
        email = email.trim();
        // An address is accepted only when ShareHelper.isValidEmail returns true and
        // SharingClient.isBlank returns false.
        boolean validAndAvailable = ShareHelper.isValidEmail(email) && !SharingClient.isBlank(email);

        //message the user on invalid email
        if (!validAndAvailable) {
            af.a(getActivity(), R.string.pref_collaboration_email_message_invalid);
        } else {
            // Duplicates are found by exact string equality against ShareHelper.getMemberNames, so
            // the same address in a different letter case counts as new.
            List<String> addressesInList = new ArrayList<>();
            addressesInList.addAll(ShareHelper.getMemberNames(mCollaborators));
            if (addressesInList.contains(email)) {
                af.a(getActivity(), R.string.dialog_collab_message_email_already_in_list);
            } else {
                try {
                    // Inserted at index 0 with COLLABORATOR permission, so the newest entry is the
                    // top row. A failing ShareUser constructor is reported as an invalid address.
                    mCollaborators.add(0, new ShareUser(email, ShareUser.Permission.COLLABORATOR));
                    mAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    af.a(getActivity(), R.string.pref_collaboration_email_message_invalid);
                }
            }
        }
        // clear the text no matter what
        synchronized (this) {
            // The field is emptied after invalid, duplicate and accepted input alike, so a
            // rejected address is not left there for editing.
            if (mEmailField.getText() != null) {
                mEmailField.getText().clear();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.INSTANCE.verbose("Xodo", "Collab, CollaborationDialogFragment onActivityResult()");

        // Only the browse picker's request code 20 with RESULT_OK is handled; a cancelled pick
        // adds nothing.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            Uri contactUri = data.getData();
            Cursor cursor = null;
            if (contactUri != null) {
                try {
                    // Only the email column is requested, and only the first row is read.
                    cursor = getActivity().getContentResolver().query(contactUri, new String[]{ContactsContract.CommonDataKinds.Email.DATA}, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        // Starts empty so that a missing column still reaches addCollaborator,
                        // which applies its usual checks to the empty string.
                        String address = "";
                        if (column != -1) {
                            address = cursor.getString(column);
                        }

                        // The picker use is logged only when af.e is false for the address; the
                        // address goes to addCollaborator either way.
                        if (!af.e(address)) {
                            UsageTracker.getInstance().logActionWithValue(1001,
                                    "Contact picker used.", 10001);
                        }

                        addCollaborator(address);
                    }
                } finally {
                    // Closed in finally so the cursor is released even when the query or read
                    // throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
