// Stand-in for the PDF SDK's preference helper (com.soldebex.pdf.utils.u): the shared preferences and
// the viewer settings the app reads through it.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class u {

    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The name the app writes as producer into documents it makes. */
    public static String F(Context context) {
        return context == null ? null : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void setFirstTimeRightToLeft(Context context, boolean value) {
        a(context).edit().putBoolean("pref_first_time_right_to_left", value).apply();
    }

    public static void setColorMode(Context context, int mode) {
        a(context).edit().putInt("pref_color_mode", mode).apply();
    }

    public static boolean isContinuousAnnotEditEnabled(Context context) {
        return a(context).getBoolean("pref_continuous_annot_edit", true);
    }

    public static boolean isTabletLayoutForced(Context context) {
        return a(context).getBoolean("pref_tablet_layout", false);
    }
}
