/*
 * Keeps sign-in state in one private preferences file behind a process-wide instance. saveAccount
 * writes the default account id and, under keys ending in that id, the JSON of the account and of
 * its options. The getters read values back through the two fromJson methods, and clear wipes the
 * file.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Keeps the signed-in account and the options it was signed in with in the app's preferences.
 */
public final class SignInStorage {
    private static SignInStorage instance;
    private final SharedPreferences preferences;

    private SignInStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.zalratec.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build only one instance. It holds the application
     * context, so no Activity is kept alive, and contexts passed on later calls are ignored.
     */
    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStorage(context.getApplicationContext());
        }
        return instance;
    }

    public final void saveString(String key, String value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        this.preferences.edit().putString(key, value).apply();
    }

    /** Keeps the account and its options under the account's id. */
    public final void saveAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.preferences.edit()
                .putString("defaultSignInAccountId", account.getId())
                .putString("googleSignInAccount:" + account.getId(), account.zzaap())
                .putString("googleSignInOptions:" + account.getId(), options.toJson())
                .apply();
    }

    public final GoogleSignInAccount getSavedDefaultAccount() {
        // Null when the key defaultGoogleSignInAccount holds nothing or text that does not parse.
        return GoogleSignInAccount.fromJson(this.preferences.getString("defaultGoogleSignInAccount", null));
    }

    public final GoogleSignInOptions getSavedDefaultOptions() {
        String id = this.preferences.getString("defaultSignInAccountId", null);
        // Two lookups: the default id first, then the options under googleSignInOptions: plus that
        // id; the result is null if either step finds nothing.
        return id == null ? null : GoogleSignInOptions.fromJson(this.preferences.getString("googleSignInOptions:" + id, null));
    }

    public final void clear() {
        this.preferences.edit().clear().apply();
    }
}
