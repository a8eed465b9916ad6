/*
 * Sends events, screen views carrying a custom dimension or metric, and non-fatal exceptions to
 * Google Analytics trackers. start must run first: it stores the context weakly and installs an
 * ExceptionReporter. Every send then asks getTracker, which builds each tracker type once from its
 * XML config and caches it. If start was never called or the context has been collected,
 * getTracker yields null and the hit is silently dropped.
 */
package util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.zalratec.android.gms.analytics.ExceptionReporter;
import com.zalratec.android.gms.analytics.GoogleAnalytics;
import com.zalratec.android.gms.analytics.HitBuilders;
import com.zalratec.android.gms.analytics.Tracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AnalyticsTracker {

    /**
     * Each type maps to its own tracker XML resource in getTracker; DEBUG_TRACKER is the fallback
     * branch for any type other than the first two.
     */
    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        DEBUG_TRACKER
    }

    /**
     * Touched only inside the synchronized getTracker; it holds at most one tracker per type.
     */
    private HashMap<TrackerType, Tracker> trackers = new HashMap<>();
    /**
     * Held weakly so the singleton does not keep an Activity alive. It starts empty, so getTracker
     * returns null until start supplies a context.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialisation makes that thread-safe without an explicit lock.
     */
    private static class InstanceHolder {
        private static final AnalyticsTracker instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return InstanceHolder.instance;
    }

    private TrackerType getAppTrackerType() {
        return TrackerType.APP_TRACKER;
    }

    private TrackerType getGlobalTrackerType() {
        return TrackerType.GLOBAL_TRACKER;
    }

    /**
     * Lazily creates and caches the tracker for the given type. It is synchronized so two threads
     * cannot both create a tracker for the same type, and it returns null when no live context is
     * held.
     */
    private synchronized Tracker getTracker(TrackerType trackerId) {
        final Context context = contextRef.get();
        if (context != null) {
            if (!trackers.containsKey(trackerId)) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                Tracker tracker;
                if (trackerId == TrackerType.APP_TRACKER) {
                    tracker = analytics.newTracker(R.xml.app_tracker);
                } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                    tracker = analytics.newTracker(R.xml.global_tracker);
                } else {
                    tracker = analytics.newTracker(R.xml.debug_tracker);
                }
                trackers.put(trackerId, tracker);
            }
            return trackers.get(trackerId);
        }
        return null;
    }

    void start(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);

            Tracker t = getTracker(getAppTrackerType());
            if (t != null) {
                // Wraps the previous default handler, so an uncaught exception is reported through
                // the app tracker and then still reaches the earlier handler.
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
                        t,// Currently used Tracker.
                        Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
                        context)); // Context of the application.
            }
        }
    }

    public void sendEvent(String category, String action) {
        sendEvent(category, action, null, null);
    }

    public void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, null);
    }

    /**
     * Null arguments are left unset on the builder rather than sent, which is how the two- and
     * three-argument overloads leave out label and value.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        if (category != null) {
            eventBuilder.setCategory(category);
        }
        if (action != null) {
            eventBuilder.setAction(action);
        }
        if (label != null) {
            eventBuilder.setLabel(label);
        }
        if (value != null) {
            eventBuilder.setValue(value);
        }

        Tracker t = getTracker(getAppTrackerType());
        if (t != null) {
            t.send(eventBuilder.build());
        }
        if (getAppTrackerType() != getGlobalTrackerType()) {
            t = getTracker(getGlobalTrackerType());
            if (t != null) {
            }
        }
    }

    /**
     * The screen name is set only for this send and then cleared, so later hits from the same
     * tracker are not attributed to this screen.
     */
    public void sendScreenViewDimension(int index, String value, String screenName) {
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        screenViewBuilder.setCustomDimension(index, value);
        Tracker t = getTracker(getAppTrackerType());
        if (t != null) {
            t.setScreenName(screenName);
            t.send(screenViewBuilder.build());
            // reset screen name
            t.setScreenName("");
        }
        if (getAppTrackerType() != getGlobalTrackerType()) {
            t = getTracker(getGlobalTrackerType());
            if (t != null) {
                t.setScreenName(screenName);
            }
        }
    }

    /**
     * Same flow as sendScreenViewDimension, but it attaches a custom metric at the given index.
     */
    public void sendScreenViewMetric(int index, int value, String screenName) {
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        screenViewBuilder.setCustomMetric(index, value);
        Tracker t = getTracker(getAppTrackerType());
        if (t != null) {
            t.setScreenName(screenName);
            t.send(screenViewBuilder.build());
            // reset screen name
            t.setScreenName("");
        }
        if (getAppTrackerType() != getGlobalTrackerType()) {
            t = getTracker(getGlobalTrackerType());
            if (t != null) {
                t.setScreenName(screenName);
            }
        }
    }

    /**
     * Caps how many of the topmost frames getStackTraceSummary includes.
     */
    private static final int TOP_STACK_FRAME_COUNT = 10;

    /**
     * Builds "file : class : method : line | " for each top frame. For example, two frames give
     * "A.java : a.A : run : 12 | B.java : a.B : call : 40 | ". A frame with no file name prints as
     * "null", and the line number is printed as reported, which can be negative.
     */
    public static String getStackTraceSummary(Exception ex) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        String[] fileNames = new String[TOP_STACK_FRAME_COUNT];
        String[] classNames = new String[TOP_STACK_FRAME_COUNT];
        String[] methodNames = new String[TOP_STACK_FRAME_COUNT];
        int[] lineNumbers = new int[TOP_STACK_FRAME_COUNT];
        // A shorter trace uses only its real length, so unused array slots are never read.
        int stackTraceLen = Math.min(TOP_STACK_FRAME_COUNT, stackTrace.length);
        for (int i = 0; i < stackTraceLen; i++) {
            StackTraceElement elem = stackTrace[i];
            fileNames[i] = elem.getFileName();
            classNames[i] = elem.getClassName();
            methodNames[i] = elem.getMethodName();
            lineNumbers[i] = elem.getLineNumber();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stackTraceLen; i ++) {
            sb.append(fileNames[i])
                    .append(" : ")
                    .append(classNames[i])
                    .append(" : ")
                    .append(methodNames[i])
                    .append(" : ")
                    .append(lineNumbers[i])
                    .append(" | "); // this is a delimiter
        }

        return sb.toString();
    }

    // description is in format of "<stack_trace_summary><params> : <message>"
    public void sendException(Exception ex, @NonNull String params) {
        String stackTraceSummary = getStackTraceSummary(ex);

        String exMessage = ex.getMessage();
        if (af.e(exMessage)) {
            exMessage = "";
        }

        if (stackTraceSummary.startsWith("null : com.zalratec.pdffile") ||
                stackTraceSummary.contains("") ||
                exMessage.contains("") ||
                stackTraceSummary.contains("") ||
                exMessage.contains("")) {
            return;
        }

        HitBuilders.ExceptionBuilder exceptionBuilder = new HitBuilders.ExceptionBuilder();
        // With params "open" and message "bad", the description is "<summary>open : bad". Only the
        // summary's own trailing " | " separates it from params.
        exceptionBuilder.setDescription(stackTraceSummary + params + " : " + exMessage);
        exceptionBuilder.setFatal(false); // set to true for a fatal exception

        Tracker t = getTracker(getAppTrackerType());
        if (t != null) {
            t.send(exceptionBuilder.build());
        }
        if (getAppTrackerType() != getGlobalTrackerType()) {
            t = getTracker(getGlobalTrackerType());
            if (t != null) {
            }
        }
    }
}
