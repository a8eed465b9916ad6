/*
 * Collects an email and password to create an account or log in, switching forms by viewType and
 * picking the background by mode. The form button validates the fields; submitCredentials then
 * checks the network, shows progress and starts signUp or signIn. Their result handlers hide the
 * progress bar, re-enable the button and report to each registered SignUpListener through
 * onAuthResult. An existing account, a wrong password or an unknown account shows an alert and
 * keeps the dialog open; every other outcome closes it with dismissAllowingStateLoss. The Google
 * button logs and may show progress, depending on the listeners.
 */
package viewer.collab;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;
import com.soldebex.pdf.utils.PdfLogger;
import com.zalratec.android.gms.common.SignInButton;

import app.cloud.ErrorInfo;
import app.cloud.SharingClient;

import java.util.ArrayList;

import util.AppLogger;
import util.DeviceUtils;

public class SignUpDialog extends DialogFragment {

    private static final String TAG = SignUpDialog.class.getName();

    private static final String VIEW_TYPE_KEY = "view_type";
    private static final String MODE_KEY = "mode";

    /**
     * Without a mode argument, onCreateView falls back to mode 0.
     */
    public static SignUpDialog newInstance(int viewType) {
        SignUpDialog fragment = new SignUpDialog();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    public static SignUpDialog newInstance(int viewType, int mode) {
        SignUpDialog fragment = new SignUpDialog();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        args.putInt(MODE_KEY, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public interface SignUpListener {
        void onAuthResult(int type, boolean success);

        boolean shouldShowProgress();

        void onProgressHidden();
    }

    private ArrayList<SignUpListener> listeners;

    /**
     * The list is created on first add; a listener already in it, by equals, is not added again,
     * so each one gets a single callback per event.
     */
    public void addListener(SignUpListener listenerTemp) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listenerTemp)) {
            listeners.add(listenerTemp);
        }
    }

    private SignInButton googleButton;
    private Button signUpButton;
    private Button switchButton;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private ProgressBar progressBar;

    private int mode = 0; // 0 = default with background, 1 = white background

    /**
     * Read from arguments in onCreateView and changed by the switch button or setViewType; 1 means
     * log in, any other value shows the create-account form.
     */
    private int viewType;

    /**
     * The account call runs only while d() gives a non-null value; otherwise a null result reaches
     * the handler and counts as a failure.
     */
    public void signUp(final String email, final String password) {
        k<Void, Void, SharingClient.AuthResult> task = new k<Void, Void, SharingClient.AuthResult>(getActivity()) {
            @Override
            protected SharingClient.AuthResult doInBackground(Void... params) {
                SharingClient.AuthResult result = null;
                Context context = d();
                if (context != null) {
                    result = SharingClient.getInstance(context).signUp(email, password);
                }
                return result;
            }

            @Override
            protected void onPostExecute(SharingClient.AuthResult result) {
                handleSignUpResult(result);
            }

            protected void handleSignUpResult(SharingClient.AuthResult result) {
                // Returns before touching the views when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (signUpButton != null) {
                    signUpButton.setEnabled(true);
                }
                boolean isErrorHandled = false;
                // Success reports type 0 and true to each listener. AccountAlreadyExists shows an
                // alert and keeps the dialog open; any other failure, a null result included,
                // reports false to each listener and closes the dialog.
                if (result != null && result.success) {
                    if (listeners != null) {
                        for (SignUpListener listener : listeners) {
                            listener.onAuthResult(0, true);
                        }
                    }
                } else {
                    if (result != null && result.error != null) {
                        ErrorInfo error = result.error;
                        switch (error.code) {
                            case AccountAlreadyExists:
                                Context context = d();
                                // If d() gives null, the handler returns here without notifying
                                // listeners or dismissing.
                                if (context == null) {
                                    return;
                                }
                                isErrorHandled = true;
                                // The negative button switches this same dialog to the log-in form
                                // through setViewType, keeping the typed email and password; the
                                // positive button only closes the alert.
                                af.b(context,
                                        R.string.onboarding_account_exist_error_message,
                                        R.string.onboarding_account_exist_error_title)
                                        .setNegativeButton(R.string.onboarding_account_exist_error_positive, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                setViewType(1); // log in
                                            }
                                        })
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // do nothing
                                            }
                                        })
                                        .create().show();
                                break;
                            default:
                                break;
                        }
                    }
                    if (!isErrorHandled) {
                        if (listeners != null) {
                            for (SignUpListener listener : listeners) {
                                listener.onAuthResult(1, false);
                            }
                        }
                    }
                }
                // isErrorHandled is set only for the existing-account case, so that alert is the
                // one path here that leaves the dialog open.
                if (!isErrorHandled) {
                    SignUpDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        task.execute();
    }

    /**
     * Same flow as signUp, but through signInWithEmail, and success reports type 1.
     */
    public void signIn(final String email, final String password) {
        k<Void, Void, SharingClient.AuthResult> task = new k<Void, Void, SharingClient.AuthResult>(getActivity()) {
            @Override
            protected SharingClient.AuthResult doInBackground(Void... params) {
                SharingClient.AuthResult result = null;
                Context context = d();
                if (context != null) {
                    result = SharingClient.getInstance(context).signInWithEmail(email, password);
                }
                return result;
            }

            @Override
            protected void onPostExecute(SharingClient.AuthResult result) {
                handleSignInResult(result);
            }

            protected void handleSignInResult(SharingClient.AuthResult result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (signUpButton != null) {
                    signUpButton.setEnabled(true);
                }
                boolean isErrorHandled = false;
                // A null result skips every branch below: no listener is told, but the dialog is
                // still dismissed.
                if (result != null) {
                    boolean success = result.success;
                    ErrorInfo error = result.error;
                    if (success) {
                        if (listeners != null) {
                            for (SignUpListener listener : listeners) {
                                listener.onAuthResult(1, true);
                            }
                        }
                    } else {
                        if(error != null) {
                            switch (error.code) {
                                // Either code clears only the password field and shows an alert,
                                // leaving the email in place and the dialog open for another try;
                                // any other code reports type 1 and false to each listener.
                                case InvalidPassword:
                                case AccountNotFound:
                                    isErrorHandled = true;
                                    passwordField.setText("");
                                    af.a(getActivity(),
                                            R.string.onboarding_invalid_log_in_error_message,
                                            R.string.onboarding_invalid_log_in_error_title);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (!isErrorHandled) {
                            if (listeners != null) {
                                for (SignUpListener listener : listeners) {
                                    listener.onAuthResult(1, false);
                                }
                            }
                        }
                    }
                }
                if (!isErrorHandled) {
                    SignUpDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        task.execute();
    }

    /**
     * Changes the first TextView child it finds; a button with no TextView child keeps its own
     * text.
     */
    private void setGoogleButtonText(SignInButton signInButton, String buttonText) {
        // Search all TextView children to find the one containing the default button text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // Change the button's text
                tv.setText(buttonText);

                // Exit the loop now since we found the text
                return;
            }
        }
    }

    /**
     * Widens the view when the system font scale is above 1: a scale of 1.3 turns a width of 200
     * into 260. MATCH_PARENT (-1) and WRAP_CONTENT (-2) survive because the int cast truncates
     * toward zero, so -1.3 gives -1 and -2.6 gives -2.
     */
    private void applyFontScale(View view) {
        float fontScale = getResources().getConfiguration().fontScale;
        if (fontScale > 1.0f) {
            // get current width and multiply by font scale
            view.getLayoutParams().width = (int) (fontScale * view.getLayoutParams().width);
        }
    }

    /**
     * Needs the views from onCreateView, because updateModeViews writes to them directly.
     */
    public void setViewType(int type) {
        viewType = type;
        updateModeViews();
    }

    /**
     * Also clears any red marks left by validation on the other form.
     */
    private void updateModeViews() {
        if (viewType == 1) {
            // log in
            confirmPasswordField.setVisibility(View.GONE);
            signUpButton.setText(R.string.onboarding_log_in);
            switchButton.setText(R.string.onboarding_create_account_long);
        } else {
            // create account
            confirmPasswordField.setVisibility(View.VISIBLE);
            signUpButton.setText(R.string.onboarding_create_account);
            switchButton.setText(R.string.onboarding_log_in_long);
        }
        clearFieldErrors();
    }

    /**
     * Removes the red filter that the form button's validation puts on a rejected field.
     */
    private void clearFieldErrors() {
        emailField.getBackground().clearColorFilter();
        passwordField.getBackground().clearColorFilter();
        confirmPasswordField.getBackground().clearColorFilter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomAppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_sign_up, null);
        // Arguments must come from newInstance; mode is 0 when it was not supplied.
        viewType = getArguments().getInt(VIEW_TYPE_KEY);
        mode = getArguments().getInt(MODE_KEY, 0);

        googleButton = (SignInButton) view.findViewById(R.id.google_continue_button);
        setGoogleButtonText(googleButton, getResources().getString(R.string.onboarding_google_account));
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInWithGoogle(viewType);
            }
        });

        signUpButton = (Button) view.findViewById(R.id.xodo_signup_button);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first field that af.e reports true for, in the order
                // email, password, then, on the create form only, confirmation; that field is
                // tinted red and focused. The email format is checked only after every field
                // passes.
                clearFieldErrors();

                String email = emailField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                boolean hasError = false;
                if (af.e(email)) {
                    emailField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    emailField.requestFocus();
                    hasError = true;
                }

                if (!hasError && af.e(password)) {
                    passwordField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    passwordField.requestFocus();
                    hasError = true;
                }

                if (!hasError && viewType == 0) {
                    // if create account
                    String confirmPassword = confirmPasswordField.getText().toString().trim();
                    if (af.e(confirmPassword)) {
                        confirmPasswordField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        confirmPasswordField.requestFocus();
                        hasError = true;
                    } else if (!password.equals(confirmPassword)) {
                        af.a(getActivity(),
                                R.string.onboarding_password_not_match_error_message,
                                R.string.onboarding_password_not_match_error_title);
                        hasError = true;
                    }
                }

                if (!hasError) {
                    if (DeviceUtils.isValidEmail(email)) {
                        submitCredentials(viewType, email, password);
                    } else {
                        af.a(getActivity(),
                                R.string.pref_collaboration_email_message_invalid,
                                R.string.onboarding_invalid_email_address_error_title);
                    }
                }
            }
        });

        switchButton = (Button) view.findViewById(R.id.button_connect_switch_view);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR with 1 toggles the form: 0 becomes 1 and 1 becomes 0.
                viewType = viewType ^ 1;
                updateModeViews();
            }
        });

        emailField = (EditText) view.findViewById(R.id.account_email);
        passwordField = (EditText) view.findViewById(R.id.account_password);
        confirmPasswordField = (EditText) view.findViewById(R.id.account_password_again);

        progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);

        View containerView = view.findViewById(android.support.design.R.id.container);
        TextView orTextView = (TextView) view.findViewById(R.id.or_text_view);
        // Mode 0 uses the onboarding color and any other mode uses white, on both the container
        // and the "or" label.
        if (mode == 0) {
            containerView.setBackgroundColor(getResources().getColor(R.color.onboarding_background));
            orTextView.setBackgroundColor(getResources().getColor(R.color.onboarding_background));
        } else {
            containerView.setBackgroundColor(getResources().getColor(R.color.white));
            orTextView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        applyFontScale(googleButton);
        applyFontScale(signUpButton);

        TextView policyTextView = (TextView) view.findViewById(R.id.text_view_policy);
        policyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Must come after the field lookups above, since updateModeViews uses the confirm field
        // and all three field backgrounds.
        updateModeViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each registered listener is told through onProgressHidden once the view exists.
        if (listeners != null) {
            for (SignUpListener listener : listeners) {
                listener.onProgressHidden();
            }
        }
    }

    /**
     * Does nothing before onCreateView has assigned the progress bar.
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With no network an alert appears and nothing else happens. Otherwise it logs "Sign up" for
     * type 0 and "Sign in" for any other type, then asks every listener shouldShowProgress; the
     * bar becomes visible if any answers true, and each listener is still asked.
     */
    public void signInWithGoogle(int type) {
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            af.a(getActivity(), R.string.textview_empty_shared_list_no_internet);
        } else {
            String logTitle = "Sign in with Google";
            if (type == 0) {
                logTitle = "Sign up with Google";
            }
            AppLogger.INSTANCE.debug(TAG, logTitle);
            PdfLogger.getInstance().logActionWithValue(1001, logTitle, 10005);

            if (listeners != null) {
                for (SignUpListener listener : listeners) {
                    if (listener.shouldShowProgress()) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The button disabled here is enabled again by the signUp and signIn result handlers, so
     * repeat taps cannot start a second request while one is running. Type 1 signs in, any other
     * type signs up, and the action is logged after the request starts.
     */
    public void submitCredentials(int type, String email, String password) {
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            af.a(getActivity(), R.string.textview_empty_shared_list_no_internet);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (signUpButton != null) {
                signUpButton.setEnabled(false);
            }

            String logTitle = "Sign up with Email";
            if (type == 1) {
                // sign in with email
                logTitle = "Sign in with Email";
                signIn(email, password);
            } else {
                // sign up with email
                signUp(email, password);
            }

            PdfLogger.getInstance().logActionWithValue(1001, logTitle, 10005);
        }
    }
}
