/*
 * Sends usage events both through the UsageTracker base class and to an analytics service, shaping
 * the text to fit each. getInstance lazily builds one shared instance that holds the analytics
 * handle. The logging methods first pass the base class a message built by buildMessage. They then
 * post an analytics event named by sanitizeName, with category and action strings shortened by
 * truncateParam. When the handle is null the analytics call is skipped, and setUserProperty
 * reports an error instead.
 */
package util;

import android.content.Context;
import android.os.Bundle;

import com.zalratec.pdffile.analytics.FirebaseAnalytics;

public class AnalyticsHelper extends UsageTracker {

    private static final String TAG = AnalyticsHelper.class.getName();
    private FirebaseAnalytics analytics = null;

    private static AnalyticsHelper instance3 = null;

    AnalyticsHelper(Context context) {
        super();
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Returns the action plus a space, followed by a template filled from params for feature codes
     * 10014 and 10015; any other code gives only the action and space. For 10014 with params
     * ("blue", 7, true) the frequency part reads 7_calendar_days, or 7_usage_days with false. With
     * only two params it reads just 7, and a non-Boolean third param leaves the number out.
     */
    private String buildMessage(int feature, String action, Object... params) {
        String message = String.format("%s ", action);
        String formatMessage = "";

        switch (feature) {
            case 10014: {
                String lastParam;
                if (params.length > 2) {
                    lastParam = params[2] instanceof Boolean
                            ? ((boolean) params[2] ? "%d_calendar_days" : "%d_usage_days")
                            : "";
                } else {
                    lastParam = "%d";
                }
                formatMessage = "rate_xodo_text_color:%s"
                        + " rate_xodo_frequency:" + lastParam;
                break;
            }
            case 10015:
                formatMessage = "recommend_xodo_icon:%b"
                        + " recommend_xodo_text:%s";
                break;
            default: {
                return message;
            }
        }

        return message + String.format(formatMessage, params);
    }

    public static AnalyticsHelper getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance3 == null) instance3 = new AnalyticsHelper(context);
        return instance3;
    }

    @Override
    public void logActionWithValue(int actionId, String value, int featureId) {
        trackEventWithLabel(actionId, value, getModeName(featureId));
    }

    public void logFormatted(int featureId, String key, int actionId, Object... values) {
        // actionId both selects the buildMessage template and is passed as the base class's third
        // argument; the override then sends the raw key as an analytics event.
        super.logActionWithValue(featureId, buildMessage(actionId, key, values), actionId);
        logActionWithValue(featureId, key, actionId);
    }

    public void logEventWithValue(int categoryId, String actionName, int actionId, Long count,
                                  Object... params) {
        super.trackEventWithLabelAndValue(categoryId,
                buildMessage(actionId, actionName, params), actionId, count);
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category", truncateParam(getModeName(categoryId)));
            bundle.putString("action", truncateParam(actionName));
            bundle.putLong("value", count);
            analytics.logEvent(sanitizeName(getModeName(actionId)), bundle);
        }
    }

    @Override
    public void trackEventWithLabel(int category, String action, String label) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category", truncateParam(getModeName(category)));
            bundle.putString("action", truncateParam(action));
            analytics.logEvent(sanitizeName(label), bundle);
        }
    }

    public void setUserProperty(String name, String value) {
        if (analytics != null) {
            analytics.setUserProperty(name, value);
        } else {
            super.logError(new Exception("set User Property failed: mFirebaseAnalytics is null"));
        }
    }

    public String sanitizeName(String str) {
        String result = str;
        // Cuts to 24 characters, then replaces every occurrence of each character that is not a
        // letter, digit or underscore, so "Open File-1" becomes "Open_File_1"; the length never
        // changes, so the loop index stays valid.
        if (result.length() > 24) {
            result = result.substring(0, 24);
        }
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                result = result.replace("" + c, "_");
            }
        }
        return result;
    }

    public String truncateParam(String param) {
        String result = param;
        if (result.length() > 36) {
            result = result.substring(0, 36);
        }
        return result;
    }
}
