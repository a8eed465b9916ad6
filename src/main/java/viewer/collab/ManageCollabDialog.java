/*
 * Shows a dialog for one shared document's email notification setting, kept in the
 * AutoSyncSettings frequency value. onCreateView inflates the settings layout and, when a "doc_id"
 * argument is present, starts a task that finds the document, copies its access into the stored
 * frequency and checks the matching segment. Each segment change writes the frequency at once;
 * moving away from "off" first asks for a name and email if either is missing, and the answers
 * come back through the PersonalInfoDialogFragment callbacks. Save hands the loaded document and
 * current frequency to the listener, Cancel only notifies it, and both dismiss.
 */
package viewer.collab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.SegmentedGroup;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;

import java.util.List;

import app.cloud.ErrorInfo;
import app.cloud.ShareUser;
import app.cloud.SharedDocument;
import app.cloud.SharingClient;
import app.cloud.XwsException;

import util.AppLogger;
import util.AutoSyncSettings;
import util.ShareHelper;

public class ManageCollabDialog extends DialogFragment
        implements RadioGroup.OnCheckedChangeListener, PersonalInfoDialogFragment.PersonalInfoDialogListener {
    /**
     * Assigned in onCreateView; the identity callbacks and refreshModeSelection write to it, so
     * they expect the view to exist.
     */
    private SegmentedGroup notificationGroup = null;
    
    /**
     * onCreateView reads the id back from "doc_id"; a null id skips the lookup, so mDoc stays null
     * and Save closes without calling onSave.
     */
    public static ManageCollabDialog newInstance(String xwsFileId) {
        ManageCollabDialog fragment = new ManageCollabDialog();
        Bundle args = new Bundle();
        args.putString("doc_id", xwsFileId);
        fragment.setArguments(args);
        return fragment;
    }

    private ManageCollabListener listener = null;
    /**
     * Set only when the lookup finishes; until then Save has nothing to pass to the listener.
     */
    private SharedDocument mDoc;

    public interface ManageCollabListener {
        void onSave(SharedDocument doc, ShareUser.NotificationFrequency frequency);
        void onCancel();
    }

    public void setListener(ManageCollabListener listenerTemp) {
        listener = listenerTemp;
    }

    /**
     * Runs for user taps and also for the check() calls in refreshModeSelection and the identity
     * callbacks. The prompt depends on the value stored before the change: with 2 stored, a tap on
     * daily runs ensurePersonalInfo and then stores 1, while going from hourly to daily just
     * stores 1. An id with no case, such as the -1 a RadioGroup reports after clearCheck, changes
     * nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // frequency values: 0 = hourly, 1 = daily, 2 = off
        switch (i) {
            case R.id.button_hourly:
                if(AutoSyncSettings.getInstance().getFrequency() == 2) {
                    ensurePersonalInfo();
                }
                AutoSyncSettings.getInstance().setFrequency(0);
                break;
            case R.id.button_daily:
                if(AutoSyncSettings.getInstance().getFrequency() == 2) {
                    ensurePersonalInfo();
                }
                AutoSyncSettings.getInstance().setFrequency(1);
                break;
            case R.id.button_off:
                AutoSyncSettings.getInstance().setFrequency(2);
                break;
        }
    }

    /**
     * Sends the entered name and email to the account; when af.e reports true for the email, the
     * segment goes back to off, which stores 2 through onCheckedChanged, and a toast says
     * notifications cannot be edited.
     */
    @Override
    public void onIdentityEntered(String name, String email) {
        SharingClient.getInstance(getActivity()).updateAccountAsync(name, email);
        if(af.e(email)) {
            notificationGroup.check(R.id.button_off);
            Toast.makeText(getActivity(), R.string.dialog_manage_collab_cannot_edit_notification_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closing the identity prompt without input moves the segment back to off, so the stored value
     * returns to 2 and matches the checked button.
     */
    @Override
    public void onCancelled3() {
        notificationGroup.check(R.id.button_off);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final String docId = getArguments().getString("doc_id");

        View manageCollabView = inflater.inflate(R.layout.fragment_manage_collab_dialog, null);

        LinearLayout collabLayout = (LinearLayout) manageCollabView.findViewById(R.id.manage_collaborators_layout);
        collabLayout.setVisibility(View.GONE);

        LinearLayout settingLayout = (LinearLayout) manageCollabView.findViewById(R.id.manage_my_collab_setting_layout);
        settingLayout.setVisibility(View.VISIBLE);

        notificationGroup = (SegmentedGroup) manageCollabView.findViewById(R.id.segmented_email_notification);
        notificationGroup.setOnCheckedChangeListener(this);
        notificationGroup.setTintColor(getResources().getColor(R.color.xodo_light_blue));

        if (docId != null) {
            // doInBackground passes the id to findDocument only when af.e reports false for it;
            // the first element of the pair it returns is always null, and only the document is
            // read later.
            k<String, Void, Pair<List<ShareUser>, SharedDocument>> task = new k<String, Void, Pair<List<ShareUser>, SharedDocument>>(getActivity()) {
                private ErrorInfo errorInfo;

                @Override
                protected Pair<List<ShareUser>, SharedDocument> doInBackground(String... strings) {
                    String xwsFileId = strings[0];
                    SharedDocument doc = null;
                    if (!af.e(xwsFileId)) {
                        Context context = d();
                        if (context == null) {
                            return null;
                        }
                        doc = SharingClient.getInstance(context).findDocument(xwsFileId);
                    }
                    if (doc != null) {
                        // Failures here do not stop the load: an XwsException keeps its info for
                        // an error dialog later, any other exception is only logged, and the
                        // document is returned either way.
                        try {
                            doc.getCollaborators(); // an empty list will throw an exception
                        } catch (XwsException e) {
                            errorInfo = e.info;
                            AppLogger.INSTANCE.verbose("CollabApp", "Error getting users from shared document: " + e.getMessage());
                        } catch (Exception e) {
                            AppLogger.INSTANCE.verbose("CollabApp", "Empty collaborators list");
                        }
                    }
                    return new Pair<>(null, doc);
                }

                @Override
                protected void onPostExecute(Pair<List<ShareUser>, SharedDocument> result) {
                    onDocumentLoaded(result);
                }

                protected void onDocumentLoaded(Pair<List<ShareUser>, SharedDocument> params) {
                    // The document's access is stored as the frequency before refreshModeSelection
                    // runs, so when hourly or daily is checked the stored value is already 0 or 1,
                    // not 2, and no personal-info prompt opens.
                    Context context = d();
                    if (context != null) {
                        mDoc = params.second;
                        if (mDoc != null) {
                            int mode = AutoSyncSettings.toFrequencyValue(mDoc.getAccess());
                            AutoSyncSettings.getInstance().setFrequency(mode);
                            refreshModeSelection();
                        }
                        if (!isCancelled()) {
                            if (errorInfo != null) {
                                ShareHelper.showShareErrorDialog(context, "", errorInfo, 5);
                            }
                        }
                    }
                }
            };
            task.execute(docId);
        }
        
        TextView titleTextView = (TextView) manageCollabView.findViewById(R.id.dialog_title);
        titleTextView.setText(R.string.dialog_manage_collab_setting_title);

        Button saveChangesButton = (Button) manageCollabView.findViewById(R.id.save_changes);
        saveChangesButton.setText(R.string.dialog_manage_collab_button_save_changes);
        saveChangesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frequency is read from AutoSyncSettings, because every segment change has
                // already stored it; the dialog closes even when no listener or document is
                // present.
                if (listener != null) {
                    ShareUser.NotificationFrequency frequency = AutoSyncSettings.toFrequency(AutoSyncSettings.getInstance().getFrequency());
                    if (mDoc != null) {
                        listener.onSave(mDoc, frequency);
                    }
                }
                dismiss();
            }
        });

        Button cancelButton = (Button) manageCollabView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        
        return manageCollabView;
    }

    /**
     * Each check() below fires onCheckedChanged, which stores the same value again; a stored value
     * outside 0 to 2 leaves no segment checked.
     */
    private void refreshModeSelection() {
        notificationGroup.clearCheck();
        switch (AutoSyncSettings.getInstance().getFrequency()) {
            case 0:
                notificationGroup.check(R.id.button_hourly);
                break;
            case 1:
                notificationGroup.check(R.id.button_daily);
                break;
            case 2:
                notificationGroup.check(R.id.button_off);
                break;
        }
    }

    /**
     * Returns true only when both the username and email from SharingClient have a length above
     * zero; otherwise it shows PersonalInfoDialogFragment with the current values and this dialog
     * as listener. With no activity it shows nothing and returns false.
     */
    private boolean ensurePersonalInfo() {
        boolean hasInfo = false;
        FragmentActivity activity = getActivity();
        if(activity != null) {
            String username = SharingClient.getInstance(getActivity()).getUsername();
            String email = SharingClient.getInstance(getActivity()).getEmail();
    
            if ((username.length() > 0) && (email.length() > 0)) {
                hasInfo = true;
            }
            else {
                PersonalInfoDialogFragment infoFragment = PersonalInfoDialogFragment.newInstance(username, email);
                infoFragment.setListener(this);
                FragmentManager fm = activity.getSupportFragmentManager();
                if(fm != null) {
                    infoFragment.show(fm, "personal_info_dialog");
                }
    
            }
        }
        return hasInfo;
    }
}
