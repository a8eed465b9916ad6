package com.zalratec.android.gms.appinvite;

import android.content.Intent;

/**
 * Reads the referral an invitation puts into the intent that opens the app.
 */
public final class AppInviteReferral {
    /** The bundle extra that holds the referral. */
    public static final String EXTRA_REFERRAL = "com.zalratec.android.gms.appinvite.REFERRAL_BUNDLE";

    private AppInviteReferral() {
    }

    public static boolean hasReferral(Intent referralIntent) {
        return referralIntent != null && referralIntent.getBundleExtra(EXTRA_REFERRAL) != null;
    }
}
