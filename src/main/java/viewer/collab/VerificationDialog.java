/*
 * Shows one of three account messages chosen by viewType: upgrade, verification email sent, or
 * email needs verifying. Up to three buttons report that view type to one VerificationListener.
 * onCreateView fills the texts from viewType and the email given through setEmail, and
 * onViewCreated then calls onViewReady.
 */
package viewer.collab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

import util.AppLogger;

public class VerificationDialog extends DialogFragment {
    private static final String TAG = VerificationDialog.class.getName();
    private static final String VIEW_TYPE_KEY = "view_type";

    public interface VerificationListener {
        void onViewReady();
        void onPrimaryClicked(int type);
        void onSecondaryClicked(int type);
        void onTertiaryClicked(int type);
    }

    public static VerificationDialog newInstance(int viewType) {
        VerificationDialog fragment = new VerificationDialog();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced by each setListener call; clicks are ignored while it is null.
     */
    private VerificationListener listener;
    private int viewType;

    private String email;

    private TextView headingView;
    private TextView contentView;
    private Button primaryButton;
    private Button secondaryButton;
    private Button tertiaryButton;

    public void setListener(VerificationListener listenerTemp) {
        listener = listenerTemp;
    }

    /**
     * Read only while the view is built, so it must be set before the dialog is shown for the
     * message to include it.
     */
    public void setEmail(String emailTemp) {
        email = emailTemp;
    }

    /**
     * When af.e reports true for the email, the field itself is replaced with a backup string,
     * which then goes into the content for types 1 and 2. Only type 2 shows the second and third
     * buttons; a viewType with no case keeps the layout's own texts and visibility.
     */
    private void updateContent() {
        if (af.e(email)) {
            AppLogger.INSTANCE.debug(TAG, "Email is null or empty, fallback to backup string");
            email = getString(R.string.onboarding_account_verification_email_place_holder_backup);
        }
        switch (viewType) {
            case 0: // upgrade
                headingView.setText(R.string.onboarding_account_upgrade_title);
                contentView.setText(R.string.onboarding_account_upgrade_content);
                primaryButton.setText(R.string.onboarding_upgrade);
                secondaryButton.setVisibility(View.GONE);
                tertiaryButton.setVisibility(View.GONE);
                break;
            case 1: {// email verification sent
                String content = getString(R.string.onboarding_account_verification_email_sent_content, email);
                headingView.setText(R.string.onboarding_account_verification_email_sent_title);
                contentView.setText(content);
                primaryButton.setText(R.string.ok);
                secondaryButton.setVisibility(View.GONE);
                tertiaryButton.setVisibility(View.GONE);
                break;
            }
            case 2: { // need verify email
                headingView.setText(R.string.onboarding_account_need_verify_email_title);
                String content = getString(R.string.onboarding_account_need_verify_email_content, email);
                contentView.setText(content);
                primaryButton.setText(R.string.onboarding_email_verified);
                secondaryButton.setText(R.string.onboarding_resend_email_verification);
                tertiaryButton.setText(R.string.onboarding_create_different_account);
                secondaryButton.setVisibility(View.VISIBLE);
                tertiaryButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_misc, null);
        // Fixed from the arguments; each button passes it back so the listener knows which message
        // the click belongs to.
        viewType = getArguments().getInt(VIEW_TYPE_KEY);

        headingView = (TextView) view.findViewById(R.id.text_heading);
        contentView = (TextView) view.findViewById(R.id.text_content);
        primaryButton = (Button) view.findViewById(R.id.button1);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrimaryClicked(viewType);
                }
            }
        });
        secondaryButton = (Button) view.findViewById(R.id.button2);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondaryClicked(viewType);
                }
            }
        });
        tertiaryButton = (Button) view.findViewById(R.id.button3);
        tertiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTertiaryClicked(viewType);
                }
            }
        });

        updateContent();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after updateContent has filled the texts in onCreateView, so the listener is
        // notified once the final content is in place.
        if (listener != null) {
            listener.onViewReady();
        }
    }
}
