// Stand-in for the UserVoice feedback SDK's entry (com.uservoice.uservoicesdk.UserVoice), which is not
// served: launching the feedback portal records the request, as a portal with nothing to show would.
package com.uservoice.uservoicesdk;

import android.content.Context;

public class UserVoice {

    private static int launchCount;

    public static void launchUserVoice(Context context) {
        launchCount++;
    }

    public static int getLaunchCount() {
        return launchCount;
    }
}
