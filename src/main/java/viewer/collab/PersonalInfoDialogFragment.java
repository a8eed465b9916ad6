/*
 * Shows a form prefilled from the name and e-mail passed to newInstance. The values travel through
 * the fragment arguments, so they survive the dialog being recreated, while the listener is held
 * only in a field. On OK the trimmed e-mail is the only value checked; the name passes as entered,
 * even when empty.
 */
package viewer.collab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.pdf.reader.viewer.scanner.R;

/**
 * Asks for the name and e-mail address the service shows to collaborators. OK hands both to the
 * listener; cancel, or an e-mail address that is not valid, reports onCancelled3.
 */
public class PersonalInfoDialogFragment extends DialogFragment {

    public interface PersonalInfoDialogListener {
        void onIdentityEntered(String name, String email);

        void onCancelled3();
    }

    private PersonalInfoDialogListener listener;

    /**
     * Either value may be null; the keys written here are the ones onCreateDialog reads back.
     */
    public static PersonalInfoDialogFragment newInstance(String name, String email) {
        PersonalInfoDialogFragment fragment = new PersonalInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PersonalInfoDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_personal_info_dialog, null);
        final EditText nameField = (EditText) view.findViewById(R.id.personal_info_name);
        final EditText emailField = (EditText) view.findViewById(R.id.personal_info_email);
        nameField.setText(getArguments().getString("name"));
        emailField.setText(getArguments().getString("email"));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_personal_info_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameField.getText().toString().trim();
                        String email = emailField.getText().toString().trim();
                        // With no listener, OK just closes the dialog and the entry is lost.
                        if (listener == null) {
                            return;
                        }
                        // An empty e-mail is accepted, so a name alone can be saved; otherwise the
                        // whole string must match EMAIL_ADDRESS, and text with no @ part, such as
                        // abc, goes to onCancelled3.
                        if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            listener.onIdentityEntered(name, email);
                        } else {
                            listener.onCancelled3();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelled3();
                        }
                    }
                })
                .create();
    }
}
