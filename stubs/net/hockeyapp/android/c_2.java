// Stands in for HockeyApp's crash manager listener (obfuscated name c_2): what a crash report
// carries and whether it goes out without asking.
package net.hockeyapp.android;

public abstract class c_2 {
    /** Whether crashes are sent without asking the user. */
    public boolean b() {
        return false;
    }

    /** The user id sent with a crash report. */
    public String i() {
        return null;
    }
}
