/*
 * Presents an invitation ID, read from a Bundle of extras, as an AppInvite.
 */
package com.zalratec.android.gms.internal;

import android.os.Bundle;

import com.zalratec.pdffile.invite.AppInvite;

public final class InvitationBundle extends AppInvite {
    private final Bundle extras;

    public InvitationBundle(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final String getInvitationId() {
        // The two-argument getString yields null when the key is absent.
        return this.extras.getString("com.zalratec.pdffile.appinvite.fdl.extension.InvitationId", null);
    }
}
