// Stands in for HockeyApp's crash manager listener, CrashManagerListener: what a crash report
// carries and whether it goes out without asking.
package net.hockeyapp.android;

public abstract class CrashManagerListener {
    /** Whether crashes are sent without asking the user. */
    public boolean shouldAutoUploadCrashes() {
        return false;
    }

    /** The user id sent with a crash report. */
    public String getUserID() {
        return null;
    }
}
