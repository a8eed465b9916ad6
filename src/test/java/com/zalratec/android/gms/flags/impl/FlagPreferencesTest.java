/*
 * Stores values in the preferences that FlagPreferences returns, then reads them through
 * BooleanFlag and IntegerFlag, checking a stored value, the default for a missing key, and the
 * default for a value stored under the wrong type.
 */
package com.zalratec.android.gms.flags.impl;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlagPreferencesTest {

    @Test
    public void flagsAreReadFromTheFlagPreferencesAndFallBackToTheDefault() throws Exception {
        SharedPreferences preferences = FlagPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are in place before the flag reads. count
        // holds a String, which the integer read below must not accept.
        preferences.edit().putBoolean("sync", true).putString("count", "seven").commit();

        assertEquals(Boolean.TRUE, BooleanFlag.getBooleanFlag(preferences, "sync", false));
        // A key that was never written gives back the default that was passed in, here false.
        assertEquals(Boolean.FALSE, BooleanFlag.getBooleanFlag(preferences, "absent", false));
        // A value stored under another type gives the default rather than an error.
        assertEquals(Integer.valueOf(3), IntegerFlag.getIntegerFlag(preferences, "count", 3));
    }
}
