/*
 * Shows a prompt asking the user to rate the app, send feedback, postpone or opt out, and records
 * each outcome in analytics and in the nag preferences. onCreateDialog inflates a layout with four
 * buttons and builds a title that ends in five inline star images. Each button click sets
 * actionTaken, logs an event tagged with the colour style and the stored interval and frequency
 * type, may open a page or change a preference, and then dismisses. onStart styles the title, and
 * on the first start of an instance it stores the nag time and bumps the shown counter. onDismiss
 * logs a plain dismissal when no button was used, resets the open-app count and calls the optional
 * listener.
 */
package viewer.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.uservoice.uservoicesdk.UserVoice;

import util.AnalyticsHelper;
import util.AppPreferences;
import util.DeviceUtils;
import util.UsageTracker;

public class RateAndReviewDialog extends DialogFragment {
    /**
     * Called from onDismiss after the fragment's own dismissal handling, and only while the
     * fragment still has a context.
     */
    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Key under which newInstance stores the style flag in the fragment arguments.
     */
    private static final String ARG_BLUE_STYLE = "arg_color_style";
    /**
     * Saved-state key for showCounted, so a dialog recreated after a configuration change is not
     * counted a second time.
     */
    private static final String STATE_SHOW_COUNTED = "state_show_counted";

    /**
     * Captured in onCreate; the builder, the inflater and the preference helpers below all use it,
     * so they rely on onCreate having run first.
     */
    Activity activity;
    private boolean blueStyle;
    /**
     * Set by every button before it dismisses; onDismiss uses it to tell a button choice apart
     * from any other dismissal.
     */
    private boolean actionTaken;
    private boolean showCounted;
    private DismissListener dismissListener;

    /**
     * The listener is kept in neither the arguments nor the saved state, so after recreation it is
     * null until set again.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * isBlue selects the colours of the rate and never buttons and the "blue" or "gray" label sent
     * with every event.
     */
    public static RateAndReviewDialog newInstance(boolean isBlue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_BLUE_STYLE, isBlue);

        RateAndReviewDialog rateAndReviewDialog = new RateAndReviewDialog();
        rateAndReviewDialog.setArguments(bundle);
        return rateAndReviewDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // With no arguments, as when the fragment is built directly, blueStyle keeps its default
        // false and the dialog uses the gray style.
        if (getArguments() != null) {
            blueStyle = getArguments().getBoolean(ARG_BLUE_STYLE, false);
        }
        // A fresh instance starts uncounted; only a restored instance carries over the earlier
        // value.
        showCounted = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOW_COUNTED, false);

    }

    /**
     * Reads the stored count, adds one, logs the new value and then stores it, so a stored 2 is
     * logged as 3 and saved as 3.
     */
    private void countShow() {
        int shown = AppPreferences.getNagDialogShownTimes(getContext());
        shown++;

        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(getContext());
        analyticsHelper.logEventWithValue(3,
                "rate_xodo_shown",
                10014,
                (long)shown,
                blueStyle ? "blue" : "gray",
                AppPreferences.getNagDialogInterval(getContext()),
                AppPreferences.getNagDialogFrequencyType(getContext())
        );

        AppPreferences.setNagDialogShownTimes(getContext(), shown);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the activity captured in onCreate rather than calling getActivity again.
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        // Inflated with a null parent because setView attaches the view to the dialog; the
        // annotation silences the lint warning for that.
        @SuppressLint("InflateParams") final View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate_and_review, null);

        alert.setView(view);

        Button buttonRate = view.findViewById(R.id.dialog_rate_and_review_button_rate);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the try block, so even if logging throws, onDismiss will not log a
                // plain dismissal.
                actionTaken = true;
                try {
                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(getContext());
                    analyticsHelper.logFormatted(3,
                            "rate_xodo",
                            10014,
                            blueStyle ? "blue" : "gray",
                            AppPreferences.getNagDialogInterval(getContext()),
                            AppPreferences.getNagDialogFrequencyType(getContext())
                    );
                    // When offline only a toast is shown; in either case the dialog is dismissed
                    // after the try block.
                    if (DeviceUtils.isOnline(getActivity())) {
                        DeviceUtils.openStoreListing(getActivity());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        // The rate button is light blue in the blue style and dark gray otherwise.
        if (blueStyle) {
            buttonRate.setTextColor(getResources().getColor(R.color.xodo_light_blue));
        } else {
            buttonRate.setTextColor(getResources().getColor(R.color.review_dark_gray));
        }

        Button buttonImprove = view.findViewById(R.id.dialog_rate_and_review_button_improve);
        buttonImprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionTaken = true;
                try {
                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(getContext());
                    analyticsHelper.logFormatted(3,
                            "send_feedback",
                            10014,
                            blueStyle ? "blue" : "gray",
                            AppPreferences.getNagDialogInterval(getContext()),
                            AppPreferences.getNagDialogFrequencyType(getContext())
                    );
                    // Only when online are the feedback page and UserVoice opened and the
                    // way-later flag set; offline leaves the preferences unchanged.
                    if (DeviceUtils.isOnline(getActivity())) {
                        DeviceUtils.openFeedbackPage(getActivity());
                        UserVoice.launchUserVoice(getActivity());
                        markFeedbackSent();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        Button buttonLater = view.findViewById(R.id.dialog_rate_and_review_button_later);
        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionTaken = true;
                try {
                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(getContext());
                    // Postponing only logs; the open-app count is still reset by onDismiss like
                    // every other path.
                    analyticsHelper.logFormatted(3,
                            "maybe_later",
                            10014,
                            blueStyle ? "blue" : "gray",
                            AppPreferences.getNagDialogInterval(getContext()),
                            AppPreferences.getNagDialogFrequencyType(getContext())
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        Button buttonNever = view.findViewById(R.id.dialog_rate_and_review_button_never);
        buttonNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionTaken = true;
                try {
                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(getContext());
                    analyticsHelper.logFormatted(3,
                            "never_again",
                            10014,
                            blueStyle ? "blue" : "gray",
                            AppPreferences.getNagDialogInterval(getContext()),
                            AppPreferences.getNagDialogFrequencyType(getContext())
                    );
                    // Turns off further prompts by setting the should-nag preference to false.
                    suppressRatePrompt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        // The never button is one shade lighter than the rate button's gray style, and dark gray
        // in the blue style.
        if (blueStyle) {
            buttonNever.setTextColor(getResources().getColor(R.color.review_dark_gray));
        } else {
            buttonNever.setTextColor(getResources().getColor(R.color.review_light_gray));
        }

        // The localized title takes the app name, then two spaces and five "Star" placeholders are
        // appended for the image spans below.
        String line1 = getResources().getString(R.string.dialog_rate_and_review_title, getResources().getString(R.string.app_name));
        String line2 = String.format("  %s%s%s%s%s", "Star", "Star", "Star", "Star", "Star");
        line1 += line2;

        SpannableStringBuilder ssb = new SpannableStringBuilder(line1);

        // Each "Star" occurrence becomes an image span covering its four characters; the search
        // resumes one past the last match, and any "Star" already present in the localized title
        // text would also be replaced.
        int index = line1.indexOf("Star");
        while (index >= 0) {
            Drawable d = getResources().getDrawable(R.drawable.starv2);
            // A new drawable is fetched each pass and given explicit bounds, because ImageSpan
            // draws using the drawable's bounds; both sides come from af.a with 18.0F.
            d.setBounds(0, 0, (int) af.a(getActivity(), 18.0F), (int) af.a(getActivity(), 18.0F));
            ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
            ssb.setSpan(span, index, index + "Star".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = line1.indexOf("Star", index + 1);
        }

        alert.setTitle(ssb);

        return alert.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SHOW_COUNTED, showCounted);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The platform title view id is looked up by name; if it is not found, the id lookup
            // or findViewById fails and styling is skipped, and any exception is logged instead of
            // crashing.
            int titleId = getResources().getIdentifier("alertTitle", "id", "android");
            if (getDialog() != null && getDialog().findViewById(titleId) != null) {
                ((TextView) getDialog().findViewById(titleId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_rate_and_review_title_size));
                ((TextView) getDialog().findViewById(titleId)).setTextColor(getResources().getColor(R.color.review_dark_gray));
            }
        } catch (Exception e) {
            UsageTracker.getInstance().logError(e);
        }
        // onStart runs every time the fragment becomes visible again; the show count and
        // last-nag time update only on the first start of this dialog.
        if (!showCounted) {
            showCounted = true;
            // Stores the nag time and clears the way-later flag before counting, so a feedback
            // choice made during this showing can set that flag again afterwards.
            recordLaunchTime();
            countShow(); // count only when the dialog is actually shown
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A detached fragment has no context, and then the whole body is skipped, including
        // super.onDismiss and the listener.
        Context context = getContext();
        if (context != null) {
            if (!actionTaken) {
                try {
                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(context);
                    analyticsHelper.logFormatted(3,
                            "dialog_dismissed",
                            10014,
                            blueStyle ? "blue" : "gray",
                            AppPreferences.getNagDialogInterval(context),
                            AppPreferences.getNagDialogFrequencyType(context)
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for every dismissal with a context, whether or not a button was pressed.
            clearPending();
            super.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismissed();
            }
        }

    }

    private void suppressRatePrompt() {
        AppPreferences.setNagShouldNag(activity, false);
    }

    /**
     * Sets the way-later flag; recordLaunchTime clears it again the next time the dialog is shown.
     */
    private void markFeedbackSent() {
        AppPreferences.setNagShouldNagWayLater(activity, true);
    }

    /**
     * Wall-clock milliseconds are stored as the time of the last nag.
     */
    private void recordLaunchTime() {
        long currentTime = System.currentTimeMillis();
        AppPreferences.setNagDateLastNag(activity, currentTime);
        AppPreferences.setNagShouldNagWayLater(activity, false);
    }

    private void clearPending() {
        AppPreferences.resetNagOpenAppCount(activity);
    }

}
