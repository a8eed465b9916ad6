package com;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package.
 */
public class ModUtils {

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
