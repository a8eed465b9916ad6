// Stands in for HockeyApp's update manager (obfuscated name l): no update service is reachable
// here, so a check finds no update and is only counted.
package net.hockeyapp.android;

public class l {
    public static int checks;

    public static void a() {
        checks++;
    }
}
