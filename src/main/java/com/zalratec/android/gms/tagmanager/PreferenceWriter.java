/*
 * Stores one string value under a key in a named SharedPreferences file.
 */
package com.zalratec.android.gms.tagmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

final class PreferenceWriter {

    @SuppressLint({ "CommitPrefEdits" })
    static void putStringPreference(Context context, String prefsName, String key,
	    String value) {
	// Mode 0 is Context.MODE_PRIVATE.
	SharedPreferences.Editor editor = context
		.getSharedPreferences(prefsName, 0).edit();
	editor.putString(key, value);
	// apply() writes to disk in the background and does not report failure, unlike commit().
	editor.apply();
    }
}
