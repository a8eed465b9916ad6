/*
 * Stores the signed-in cloud account and a set of backup share records in two private
 * SharedPreferences files, "xws" for account fields and "xws_backup" for shares keyed by source
 * fingerprint. Login helpers first record the provider and identity fields, then session, identity
 * and timestamp saves write tokens and set the "upgraded" flag, which switches isLoggedIn from the
 * id-and-password check to the provider-and-session-token check. The getters and JSON builders
 * read those same keys back, and clearAccount drops most of them. Every public method is
 * synchronized on the instance and writes with commit(), so each save finishes on disk before the
 * lock is released.
 */
package app.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldebex.pdf.utils.af;

import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;

class AccountPrefs {
    /**
     * Log tag for debug output; error lines in this class use the literal tags "xws" or "XWS"
     * instead.
     */
    private static final String TAG = AccountPrefs.class.getName();
    static AccountPrefs sharedInstance;
    private static String prefsName = "xws";
    private static String backupPrefsName = "xws_backup";
    /**
     * Holds the account fields (provider, tokens, identity, profile), while backupPrefs holds only
     * share JSON strings, so getAll() on it returns nothing but shares.
     */
    private SharedPreferences prefs;
    private SharedPreferences backupPrefs;

    /**
     * Both files are opened in MODE_PRIVATE, and each instance works on the same two named files.
     */
    AccountPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        backupPrefs = context.getSharedPreferences(backupPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Determine if there is a logged in account.
     */
    synchronized boolean isLoggedIn() {
        // An upgraded account counts as logged in only when its provider is "google" or "xodo" and
        // a session_token key exists. For example, provider "xodo" with no session token gives
        // false, and an unknown provider gives false even with a token. A non-upgraded install
        // falls back to requiring both "id" and "password".
        boolean loggedIn = false;

        if (isUpgraded()) {
            if (prefs.contains("provider")) {
                String provider = prefs.getString("provider", "");
                // An empty provider string, from the "" default, matches neither name and so fails
                // here.
                boolean remoteAccount = provider.equals("google") || provider.equals("xodo");
                if (remoteAccount) {
                    AppLogger.INSTANCE.debug(TAG, prefs.contains("session_token") ? "loaded true" : "loaded false");
                    loggedIn = prefs.contains("session_token");
                }
            }
        }
        else{
            loggedIn = prefs.contains("id") && prefs.contains("password");
        }

        return loggedIn;
    }

    /**
     * Builds the provider-specific login body: an empty object when no provider is stored.
     * Otherwise it always has provider and client "android", plus email and the given password for
     * "xodo" or the given access token for "google", each added only when af.e rejects the value.
     */
    synchronized JSONObject getAuthAccount(String xodoPassword, String googleAccessToken) {
        JSONObject account = new JSONObject();
        try {
            if (prefs.contains("provider")) {
                String provider = prefs.getString("provider", "[MISSING]");
                account.put("provider", provider);
                account.put("client", "android");
                if (provider.equals("xodo")) {
                    if (prefs.contains("email"))
                        account.put("email", prefs.getString("email", "[MISSING]"));
                    if (!af.e(xodoPassword))
                        account.put("password", xodoPassword);
                }
                else if (provider.equals("google")) {
                    if (!af.e(googleAccessToken))
                        account.put("access_token", googleAccessToken);
                }
            }
        } catch (JSONException je) {
            // A JSONException is only logged, so callers get whatever fields were added before it.
            AppLogger.INSTANCE.error("xws", "XWSDB.getAuthAccount " + je.getMessage());
        }
        return account;
    }

    /**
     * Returns only the profile keys that are present, so an account that never saved a profile
     * yields an empty object rather than placeholders.
     */
    synchronized JSONObject loadAccount() {
        JSONObject account = new JSONObject();
        try {
            if (prefs.contains("username"))
                account.put("username", prefs.getString("username", "[MISSING]"));
            if (prefs.contains("email"))
                account.put("email", prefs.getString("email", "[MISSING]"));
            if (prefs.contains("first_name"))
                account.put("first_name", prefs.getString("first_name", "[MISSING]"));
            if (prefs.contains("last_name"))
                account.put("last_name", prefs.getString("last_name", "[MISSING]"));
        } catch (JSONException je) {
            AppLogger.INSTANCE.error("XWS", "XWSDB.loadAccount " + je.getMessage());
        }
        return account;
    }

    /**
     * Unlike loadAccount, provider and created_by are always present, defaulting to "xodo" and
     * "android" when unset, while email, password and username appear only if stored.
     */
    synchronized JSONObject loadLocalAccount() {
        JSONObject account = new JSONObject();
        try {
            account.put("provider", prefs.getString("provider", "xodo"));
            if (prefs.contains("email"))
                account.put("email", prefs.getString("email", "[MISSING]"));
            if (prefs.contains("password"))
                account.put("password", prefs.getString("password", "[MISSING]"));
            account.put("created_by", prefs.getString("created_by", "android"));
            if (prefs.contains("username"))
                account.put("username", prefs.getString("username", "[MISSING]"));
        } catch (JSONException je) {
            AppLogger.INSTANCE.error("xws", "XWSDB.loadAccount " + je.getMessage());
        }
        return account;
    }

    /**
     * Same shape as loadLocalAccount but with a "google" provider default and no email or password
     * fields.
     */
    synchronized JSONObject loadGoogleAccount() {
        JSONObject account = new JSONObject();
        try {
            account.put("provider", prefs.getString("provider", "google"));
            account.put("created_by", prefs.getString("created_by", "android"));
            if (prefs.contains("username"))
                account.put("username", prefs.getString("username", "[MISSING]"));
        } catch (JSONException je) {
            AppLogger.INSTANCE.error("xws", "XWSDB.loadAccount " + je.getMessage());
        }
        return account;
    }

    /**
     * Always sets provider to "xodo"; email and the username derived from it by
     * ShareUser.authorFromEmail are written together, or both skipped when af.e rejects the email,
     * leaving older values in place.
     */
    synchronized void saveXodoLogin(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("provider", "xodo");
        if (!af.e(email)) {
            editor.putString("email", email);
            editor.putString("username", ShareUser.authorFromEmail(email));
        }
        editor.commit();
    }

    /**
     * Username and email are checked independently, so either may keep its previous stored value.
     */
    synchronized void saveGoogleLogin(String username, String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("provider", "google");
        if (!af.e(username))
            editor.putString("username", username);
        if (!af.e(email))
            editor.putString("email", email);
        editor.commit();
    }

    /**
     * optString stores "" for any field missing from data, so session_token then exists and
     * satisfies the contains() check in isLoggedIn. Setting "upgraded" here is what moves
     * isLoggedIn onto the token path.
     */
    synchronized void saveSession(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("session_token", data.optString("session_token"));
        editor.putString("rts_token", data.optString("rts_token"));
        editor.putString("provider", data.optString("provider"));
        editor.putString("expires", data.optString("expires"));
        editor.putBoolean("upgraded", true);
        editor.commit();
    }

    /**
     * Writes the same four fields as saveSession but leaves the "upgraded" flag as it is, so a
     * refresh does not change which login check isLoggedIn uses.
     */
    synchronized void saveTokens(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("session_token", data.optString("session_token"));
        editor.putString("rts_token", data.optString("rts_token"));
        editor.putString("provider", data.optString("provider"));
        editor.putString("expires", data.optString("expires"));
        editor.commit();
    }

    /**
     * Keys not listed here survive, among them upgraded, password, created_by, displayName and
     * timezone. After a clear, an upgraded install therefore reaches the provider check in
     * isLoggedIn, finds no provider and returns false, while getDisplayName and getTimezone still
     * return their old values.
     */
    synchronized void clearAccount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("id");
        editor.remove("session_token");
        editor.remove("rts_token");
        editor.remove("provider");
        editor.remove("expires");
        editor.remove("identity_id");
        editor.remove("email");
        editor.remove("username");
        editor.remove("first_name");
        editor.remove("last_name");
        editor.remove("created_at");
        editor.remove("updated_at");
        editor.remove("verified");
        editor.commit();
    }

    /**
     * Also sets "upgraded", and optBoolean gives false when data has no "verified" entry, so a
     * missing flag marks the account unverified.
     */
    synchronized void saveIdentity(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("id", data.optString("id"));
        editor.putString("created_at", data.optString("created_at"));
        editor.putString("updated_at", data.optString("updated_at"));
        editor.putString("provider", data.optString("provider"));
        editor.putBoolean("verified", data.optBoolean("verified"));
        editor.putBoolean("upgraded", true);
        editor.commit();
    }

    /**
     * Like saveIdentity without touching "id", so the stored identity id is kept while timestamps,
     * provider and verification are replaced.
     */
    synchronized void saveTimestamps(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("created_at", data.optString("created_at"));
        editor.putString("updated_at", data.optString("updated_at"));
        editor.putString("provider", data.optString("provider"));
        editor.putBoolean("verified", data.optBoolean("verified"));
        editor.putBoolean("upgraded", true);
        editor.commit();
    }


    /**
     * Only fields present in data are written (see putProfileFields), so a partial profile update
     * leaves the other stored fields unchanged.
     */
    synchronized void saveProfile(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        putProfileFields(editor, data);
        editor.commit();
    }

    /**
     * Verification is written only when data carries the key, but identity_id is always written,
     * as "" when data has no "id".
     */
    synchronized void saveVerification(JSONObject data) {
        SharedPreferences.Editor editor = prefs.edit();
        if (data.has("verified")) {
            editor.putBoolean("verified", data.optBoolean("verified"));
            AppLogger.INSTANCE.debug(TAG, "account is: " + (data.optBoolean("verified") ? "verified" : "not verified"));
        }
        editor.putString("identity_id", data.optString("id"));
        editor.commit();
    }

    synchronized String getId() { return prefs.getString("id", null); }
    synchronized String getPassword() {return prefs.getString("password", null);}
    synchronized String getIdentityId() { return prefs.getString("identity_id", null); }
    /**
     * These getters return null for an absent key instead of a default, so callers can tell "never
     * stored" apart from a stored empty string.
     */
    synchronized String getEmail() { return prefs.contains("email") ? prefs.getString("email", "") : null; }
    synchronized String getUsername() { return prefs.contains("username") ? prefs.getString("username", "") : null; }
    synchronized String getDisplayName() { return prefs.contains("displayName") ? prefs.getString("displayName", "") : null; }
    synchronized String getFirstName() { return prefs.contains("first_name") ? prefs.getString("first_name", "") : null; }
    synchronized String getLastName() { return prefs.contains("last_name") ? prefs.getString("last_name", "") : null; }
    synchronized String getTimezone() { return prefs.contains("timezone") ? prefs.getString("timezone", "") : null; }
    synchronized String getSessionToken() { return prefs.contains("session_token") ? prefs.getString("session_token", "") : null; }
    synchronized String getRtsToken() { return prefs.contains("rts_token") ? prefs.getString("rts_token", "") : null; }
    /**
     * The stored "expires" string is parsed as epoch milliseconds and compared with the current
     * time. A missing key, a value af.e rejects, or a value that fails to parse all leave the
     * result true. For example, "0" parses to 1970 and is expired, while a value an hour ahead of
     * now returns false.
     */
    synchronized boolean isExpired() {
        boolean expired = true;
        if (prefs.contains("expires")) {
            String epochMillisString = prefs.getString("expires", "");
            if (!af.e(epochMillisString)) {
                try {
                    Long expires = Long.parseLong(epochMillisString);

                    Timestamp expiry = new Timestamp(expires);
                    Date today = new Date();
                    Timestamp now = new Timestamp(today.getTime());
                    if (now.before(expiry))
                        expired = false;
                } catch (Exception ignore) {}
            }
        }
        return expired;
    }
    /**
     * Both flags default to false when absent, so a fresh install is neither upgraded nor
     * verified.
     */
    synchronized boolean isUpgraded() { return prefs.contains("upgraded") ? prefs.getBoolean("upgraded", false) : false; }
    synchronized boolean isVerified() { return prefs.contains("verified") ? prefs.getBoolean("verified", false) : false; }
    synchronized String getProvider() { return prefs.contains("provider") ? prefs.getString("provider", "") : null; }

    /**
     * A second save under the same fingerprint replaces the earlier share.
     */
    synchronized void saveBackupShare(String sourceFingerprint, JSONObject share) {
        SharedPreferences.Editor editor = backupPrefs.edit();
        editor.putString(sourceFingerprint, share.toString());
        editor.commit();
    }

    /**
     * Each stored value is parsed back into JSON and tagged with its key as "source_fingerprint".
     * Entries that fail to parse are logged, collected, and removed only after the loop, so the
     * map from getAll() is not read and edited at the same time. The call to the synchronized
     * removeBackupShare re-enters the lock this method already holds.
     */
    synchronized JSONArray getBackupShares() {
        JSONArray backups = new JSONArray();
        List<String> failures = new LinkedList<>();
        Map<String, ?> backupMap = backupPrefs.getAll();
        for (Map.Entry<String, ?> entry : backupMap.entrySet()) {
            final String key = entry.getKey();
            String saved = entry.getValue().toString();
            try {
                JSONObject backup = new JSONObject(saved);
                backup.put("source_fingerprint", key);
                backups.put(backup);
            } catch (Exception e) {
                AppLogger.INSTANCE.error("xws", "Failed to load backup share " + key);
                failures.add(key);
            }
        }

        if (!failures.isEmpty()) {
            for (String failure : failures) {
                removeBackupShare(failure);
            }
        }

        return backups;
    }

    synchronized void removeBackupShare(String key) {
        SharedPreferences.Editor editor = backupPrefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Copies each of the six profile keys only when data has it; a key present with a null value
     * would be written by optString as an empty string.
     */
    private void putProfileFields(SharedPreferences.Editor editor, JSONObject data) {
        if (data.has("displayName")) editor.putString("displayName", data.optString("displayName"));
        if (data.has("username")) editor.putString("username", data.optString("username"));
        if (data.has("email")) editor.putString("email", data.optString("email"));
        if (data.has("first_name")) editor.putString("first_name", data.optString("first_name"));
        if (data.has("last_name")) editor.putString("last_name", data.optString("last_name"));
        if (data.has("timezone")) editor.putString("timezone", data.optString("timezone"));
    }
}
