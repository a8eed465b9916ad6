/*
 * Turns an EmailActionResponse into an operation code and two strings that are read back by index.
 * The constructor does all the work once, and getData and getOperation only return the stored
 * fields.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Derives an operation code and two strings from a EmailActionResponse.
 */
public final class ActionCodeInfo {

    private final int zziio;
    private final String zzmda;
    private final String zzeef;

    /**
     * zzeef takes zzbqf() when it is non-empty and otherwise falls back to getEmail(), so with
     * zzbqf() empty, getData(0) and getData(1) both return the email.
     */
    public ActionCodeInfo(@NonNull EmailActionResponse emailactionrequest) {
        if (TextUtils.isEmpty(emailactionrequest.zzbqf())) {
            zzeef = emailactionrequest.getEmail();
        } else {
            zzeef = emailactionrequest.zzbqf();
        }
        zzmda = emailactionrequest.getEmail();
        // A null or empty name, and any name other than the three listed, gives code 3; for
        // example "VERIFY_EMAIL" gives 1.
        if (!TextUtils.isEmpty(emailactionrequest.zzbqg())) {
            if (emailactionrequest.zzbqg().equals("PASSWORD_RESET")) {
                zziio = 0;
            } else if (emailactionrequest.zzbqg().equals("VERIFY_EMAIL")) {
                zziio = 1;
            } else if (emailactionrequest.zzbqg().equals("RECOVER_EMAIL")) {
                zziio = 2;
            } else {
                zziio = 3;
            }
        } else {
            zziio = 3;
        }
    }

    @Nullable
    public final String getData(int i) {
        String s;
        // Index 0 gives the zzbqf-preferred string, 1 gives the email, and any other index gives
        // null.
        switch (i) {
        case 0: // '\0'
            s = zzeef;
            break;

        case 1: // '\001'
            s = zzmda;
            break;

        default:
            s = null;
            break;
        }
        return s;
    }

    public final int getOperation() {
        return zziio;
    }
}
