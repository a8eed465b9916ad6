package com.zalratec.pdffile.invite;

/**
 * The invitation a dynamic link carried into the app.
 */
public abstract class AppInvite {
    /** The invitation's id, or null when the link carried none. */
    public abstract String getInvitationId();
}
