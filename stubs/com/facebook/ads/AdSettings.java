// Stand-in for the Audience Network ad SDK's settings (not served here): it records the test
// devices the app adds.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public static List<String> getTestDevices() {
        return testDevices;
    }
}
