/*
 * Acts as the singleton logging facade, routing PdfLogger calls to Google Analytics through
 * AnalyticsTracker and starting crash reporting through AHBreakpadHelper. Two flags gate the work:
 * analyticsEnabled for events and exceptions, and crashReportingEnabled for the HockeyApp and
 * Breakpad calls. Integer category codes become event categories through getModeName, and
 * appendEmulatorSuffix tags each category when DeviceUtils reports an emulator. startAnalytics has
 * to run before any event so that AnalyticsTracker holds a context; otherwise events are dropped.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;

/**
 * Wrapper around Google Analytics, HockeyApp and Breakpad
 */
public class UsageTracker extends PdfLogger {

    private static final String TAG = UsageTracker.class.getName();

    private boolean analyticsEnabled = true;
    /**
     * Public so callers can switch off all three crash-reporting entry points before they run.
     */
    public boolean crashReportingEnabled = true;

    /**
     * Exposed through its getter and setter; the tracking methods here do not read it.
     */
    private String screenName = "";

    private static UsageTracker instance = null;
    /**
     * Checks and creates under the inherited LOCK, so concurrent first calls produce a single
     * instance. The return outside the block hands back whatever instance, or replacement, is
     * current.
     */
    public static UsageTracker getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new UsageTracker();
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance. Setting null makes the next getInstance create a fresh one.
     */
    public static void setInstance(UsageTracker mock) {
        synchronized (LOCK) {
            instance = mock;
        }
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void startAnalytics(Context context) {
        if (analyticsEnabled) {
            AppLogger.INSTANCE.verbose(TAG, "Google Analytics is ON");
            AnalyticsTracker.getInstance().start(context);
        }
    }

    public void startCrashReporting(Activity context) {
        if (crashReportingEnabled) {
            AHBreakpadHelper.initCrashReporting(context);
        }
    }

    public void startHockeyApp(Context context) {
        if (crashReportingEnabled) {
            AHBreakpadHelper.initHockeyApp(context);
        }
    }

    public void checkForUpdates() {
        if (crashReportingEnabled) {
            AHBreakpadHelper.checkForUpdates();
        }
    }

    @Override
    public void logAction(int modeName, String actionName) {
        // Code 10 is also logged locally under the "Shortcuts" tag, regardless of the analytics
        // flag.
        if (modeName == 10) {
            AppLogger.INSTANCE.verbose("Shortcuts", actionName);
        }
        if (analyticsEnabled) {
            AnalyticsTracker.getInstance().sendEvent(appendEmulatorSuffix(getModeName(modeName)), actionName);
        }
    }

    @Override
    public void logActionWithValue(int modeName, String actionName, int value) {
        if (analyticsEnabled) {
            // The integer value is turned into the event label through getModeName, the same
            // lookup used for the category.
            AnalyticsTracker.getInstance().sendEvent(appendEmulatorSuffix(getModeName(modeName)), actionName, getModeName(value));
        }
    }

    public void trackEventWithLabel(int category, String action, String label) {
        if (analyticsEnabled) {
            AnalyticsTracker.getInstance().sendEvent(appendEmulatorSuffix(getModeName(category)), action, label);
        }
    }

    /**
     * Here label is also a code mapped through getModeName, while value passes through as the
     * numeric event value.
     */
    public void trackEventWithLabelAndValue(int category, String action, int label, Long value) {
        if (analyticsEnabled) {
            AnalyticsTracker.getInstance().sendEvent(appendEmulatorSuffix(getModeName(category)), action, getModeName(label), value);
        }
    }

    @Override
    public void logError(Exception ex) {
        // String.valueOf turns a null message into "null", so the log call always gets text.
        AppLogger.INSTANCE.error("", String.valueOf(ex.getMessage()));
        ex.printStackTrace();
        if (analyticsEnabled) {
            AnalyticsTracker.getInstance().sendException(ex, "");
            // just send <stack_trace_summary> : <param>
        }
    }

    @Override
    public void logErrorWithMessage(Exception ex, @NonNull String msg) {
        AppLogger.INSTANCE.error("", ex.getMessage() + " : " + msg);
        ex.printStackTrace();
        if (analyticsEnabled) {
            // msg becomes the params part of the exception description, placed right after the
            // stack summary.
            AnalyticsTracker.getInstance().sendException(ex, msg);
            // just send <stack_trace_summary> : <param>
        }
    }

    /**
     * Uses the base class name first; the local table applies only when af.e accepts that name. In
     * that case, 10017 gives "Recent", while an unlisted code such as 99 logs an error and falls
     * back to "General".
     */
    @Override
    public String getModeName(int key) {
        String name = super.getModeName(key);

        if (af.e(name)) {
            switch (key) {
                case 1004:
                    name = "Webpage Capture";
                    break;
                case 1001:
                    name = "Xodo Connect";
                    break;
                case 1002:
                    name = "Dictionary Translator";
                    break;
                case 1003:
                    name = "";
                    break;
                case 1005:
                    name = "Merge";
                    break;
                case 10004:
                    name = "Google Drive";
                    break;
                case 10023:
                    name = "One Drive";
                    break;
                case 10003:
                    name = "Dropbox";
                    break;
                case 10006:
                    name = "";
                    break;
                case 10009:
                    name = "Wordnik";
                    break;
                case 10010:
                    name = "Google Translate";
                    break;
                case 10021:
                    name = "SD Card";
                    break;
                case 10017:
                    name = "Recent";
                    break;
                case 10018:
                    name = "Favorites";
                    break;
                case 10019:
                    name = "Folders";
                    break;
                case 10020:
                    name = "All Documents";
                    break;
                case 10022:
                    name = "File Picker";
                    break;
                case 10001:
                    name = "Share";
                    break;
                case 10002:
                    name = "Manage";
                    break;
                case 10007:
                    name = "User Crop";
                    break;
                case 10008:
                    name = "External";
                    break;
                case 10016:
                    name = "URL";
                    break;
                case 10013:
                    name = "Edit";
                    break;
                case 10005:
                    name = "Account";
                    break;
                case 10012:
                    name = "Onboarding";
                    break;
                case 10014:
                    name = "rate_xodo_dialog";
                    break;
                case 10015:
                    name = "recommend_xodo_sheet";
                    break;
                default:
                    AppLogger.INSTANCE.error(TAG, "category should be specified in getString()");
                    name = "General";
                    break;
            }
        }

        return name;
    }

    public String appendEmulatorSuffix(String category) {
        // append device type
        String emulatorId = "";
        if (DeviceUtils.isEmulator()) {
            emulatorId = " | Emulator";
        }
        // "Recent" on an emulator becomes "Recent | Emulator", and on a device it is returned
        // unchanged. A null category on an emulator becomes " | Emulator".
        category = (category != null) ? category += emulatorId : emulatorId;
        return category;
    }
}
