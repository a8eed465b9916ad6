// Stand-in for the UserVoice feedback SDK (not served): it records the configuration it was given
// and each screen the app asked it to open, as a feedback service with no screens of its own would.
package com.uservoice.uservoicesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UserVoice {
    private static Config config;
    private static final List<String> launched = new ArrayList<>();

    public static void init(Config config, Context context) {
        UserVoice.config = config;
    }

    public static void launchUserVoice(Context context) {
        launched.add("portal");
    }

    public static void launchContactUs(Context context) {
        launched.add("contact_us");
    }

    public static Config getConfig() {
        return config;
    }

    public static List<String> getLaunched() {
        return launched;
    }
}
