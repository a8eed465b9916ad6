/*
 * Stores and reads the app's saved settings as static getter and setter pairs, each tied to a
 * fixed key string in SharedPreferences. Every setter opens an editor, puts one value and calls
 * apply, which updates the in-memory preferences at once and writes to disk in the background.
 * Every getter passes a default that comes back whenever the key has never been written. Most keys
 * are literals shared by one pair, so a getter sees only what its own setter wrote. The grid
 * column count and the file type filters instead build their keys at run time from a
 * caller-supplied filter string or type.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.Nullable;

/**
 * All members are static and take the Context on each call; the class adds no instance state of
 * its own to what it inherits.
 */
public class AppPreferences extends com.soldebex.pdf.utils.u {

    /**
     * Left null, so getSavedFolderPickerLocation returns null, not an empty string, when no folder
     * picker location has been saved; callers must handle null.
     */
    public static final String defaultFolderPickerLocation = null;
    /**
     * Same null default for the file picker location read by getSavedFilePickerLocation.
     */
    public static final String defaultFilePickerLocation = null;

    /**
     * Maps a filter type to its preference key prefix
     *
     * @param filterType the filter type
     * @return filter prefix
     */
    private static String getFilterPrefix(int filterType) {
        String filterPrefix;
        switch (filterType) {
            case 0:
                filterPrefix = "";
                break;
            case 1:
                filterPrefix = "";
                break;
            case 2:
                filterPrefix = "";
                break;
            default:
                filterPrefix = "";
                break;
        }
        return filterPrefix;
    }

    /**
     * Default value of a file type filter
     *
     * @param filterPrefix the filter prefix
     * @param type         the file type
     * @return {@code true} if the type is "all" and the prefix is the PDF or empty prefix
     */
    private static boolean isAllTypesFilter(String filterPrefix, String type) {
        // Gives the default for a filter key that was never written: true only when the type is
        // exactly "all" and the prefix is "_pdf" or empty. For example ("", "all") yields true,
        // while ("", "pdf") and ("_pdf", "image") yield false. type must not be null, since equals
        // is called on it.
        return type.equals("all") && (filterPrefix.equals("_pdf") || filterPrefix.equals(""));
    }

    public static boolean getCloudConvertInfoShown(Context context) {
        // False until setCloudConvertInfoShown writes the key, so on a fresh install the info
        // counts as not yet shown.
        return a(context).getBoolean("pref_cloud_convert_info_shown", false);
    }

    public static void setCloudConvertInfoShown(Context context, boolean cloudConvertInfoShown) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_cloud_convert_info_shown", cloudConvertInfoShown);
        // apply returns before the disk write finishes, but a getter called right afterwards
        // already sees the new value, because the in-memory map is updated first.
        editor.apply();
    }

    public static void setColorModePresets(Context context, String rep) {
        SharedPreferences.Editor editor = a(context).edit();
        // The presets are kept as one opaque string; nothing here parses it, so its format is
        // whatever the caller serialises.
        editor.putString("pref_color_mode_presets", rep);
        editor.apply();
    }

    public static String getColorModePresets(Context context) {
        // Empty string when no presets have been stored.
        return a(context).getString("pref_color_mode_presets", "");
    }

    public static void setColorModeSelectedPreset(Context context, int position) {
        SharedPreferences.Editor editor = a(context).edit();
        // The position is stored as given, with no range check against the preset list.
        editor.putInt("pref_color_mode_selected_preset", position);
        editor.apply();
    }

    public static int getColorModeSelectedPreset(Context context) {
        // -1 until a position is stored, which lies outside any list index, so callers must test
        // for it before indexing.
        return a(context).getInt("pref_color_mode_selected_preset", -1);
    }

    public static boolean getContactsPermissionAsked(Context context) {
        // False until setContactsPermissionAsked records that the request was made.
        return a(context).getBoolean("pref_contacts_permission_asked", false);
    }

    public static void setContactsPermissionAsked(Context context, boolean contactsPermissionAsked) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_contacts_permission_asked", contactsPermissionAsked);
        editor.apply();
    }

    // how many times user has opened the app
    public static int getNagOpenAppCount(Context context) {
        // 0 on a fresh install; in this class the count changes only through the increment and
        // reset methods below, since there is no plain setter for this key.
        return a(context).getInt("pref_nag_open_app_count", 0);
    }

    public static void incrementNagOpenAppCount(Context context) {
        SharedPreferences preferences = a(context);
        // Read-modify-write on one key: an absent value counts as 0, so the first call stores 1,
        // and a stored 4 becomes 5.
        int val = preferences.getInt("pref_nag_open_app_count", 0);
        val++;
        preferences.edit().putInt("pref_nag_open_app_count",val).apply();
    }

    public static void resetNagOpenAppCount(Context context) {
        SharedPreferences preferences = a(context);
        // Writes 0 instead of removing the key; the getter returns 0 either way.
        preferences.edit().putInt("pref_nag_open_app_count",0).apply();
    }

    // the last date the user was nagged
    public static long getNagDateLastNag(Context context) {
        // 0 when no nag has been recorded; the stored long is exactly what the caller passed to
        // the setter, with no conversion here.
        return a(context).getLong("pref_nag_date_last_nag", 0);
    }

    public static void setNagDateLastNag(Context context, long val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putLong("pref_nag_date_last_nag", val);
        editor.apply();
    }

    // the date nag incremented the open app counter last
    public static long getNagDateLastOpenAppCounterIncremented(Context context) {
        // 0 until setNagDateLastOpenAppCounterIncremented has been called.
        return a(context).getLong("pref_nag_date_last_open_app_counter_incremented", 0);
    }

    public static void setNagDateLastOpenAppCounterIncremented(Context context, long val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putLong("pref_nag_date_last_open_app_counter_incremented", val);
        editor.apply();
    }

    // nag dialog color style
    public static boolean getNagDialogColorStyle(Context context) {
        // False by default; the boolean picks one of two dialog styles, and what each one looks
        // like is up to the caller.
        return a(context).getBoolean("pref_nag_dialog_color_style", false);
    }

    public static void setNagDialogColorStyle(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_nag_dialog_color_style", val);
        editor.apply();
    }

    // nag dialog frequency type
    public static boolean getNagDialogFrequencyType(Context context) {
        // False by default; as with the colour style, the caller decides what each value means.
        return a(context).getBoolean("pref_nag_dialog_frequency_type", false);
    }

    public static void setNagDialogFrequencyType(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_nag_dialog_frequency_type", val);
        editor.apply();
    }

    // nag dialog trigger, "heart" by default
    public static String getNagDialogTrigger(Context context) {
        // Falls back to "heart" when unset. Passing null to the setter makes putString act as a
        // removal, so the getter returns "heart" again.
        return a(context).getString("pref_nag_dialog_trigger", "heart");
    }

    public static void setNagDialogTrigger(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_nag_dialog_trigger", val);
        editor.apply();
    }

    // nag dialog interval for short term
    public static int getNagDialogInterval(Context context) {
        // 5 when the key is absent, against a default of 91 for the long-term interval below.
        return a(context).getInt("pref_nag_dialog_interval", 5);
    }

    public static void setNagDialogInterval(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_nag_dialog_interval", val);
        editor.apply();
    }

    // how many times has recommend sheet shown
    public static int getRecommendSheetShownTimes(Context context) {
        // 0 until a count is written; there is no increment helper, so callers read the value, add
        // to it and write it back themselves.
        return a(context).getInt("pref_recommend_sheet_shown_times", 0);
    }

    public static void setRecommendSheetShownTimes(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_recommend_sheet_shown_times", val);
        editor.apply();
    }

    // nag dialog interval for long term
    public static int getNagDialogLongInterval(Context context) {
        // 91 when the key is absent.
        return a(context).getInt("pref_nag_dialog_long_interval", 91);
    }

    public static void setNagDialogLongInterval(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_nag_dialog_long_interval", val);
        editor.apply();
    }

    // long term minimum app usage for showing dialog
    public static int getNagDialogLongIntervalMinUsage(Context context) {
        // 10 when the key is absent.
        return a(context).getInt("pref_nag_dialog_long_interval_min_usage", 10);
    }

    public static void setNagDialogLongIntervalMinUsage(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_nag_dialog_long_interval_min_usage", val);
        editor.apply();
    }

    // should nag user
    public static boolean getNagShouldNag(Context context) {
        // Defaults to true, so nagging stays on until false is stored through setNagShouldNag.
        return a(context).getBoolean("pref_nag_should_nag", true);
    }

    public static void setNagShouldNag(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_nag_should_nag", val);
        editor.apply();
    }

    // should nag user later
    public static boolean getNagShouldNagWayLater(Context context) {
        // Defaults to false, the opposite of getNagShouldNag, so on a fresh install the two flags
        // start in different states.
        return a(context).getBoolean("pref_nag_should_nag_way_later", false);
    }

    public static void setNagShouldNagWayLater(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_nag_should_nag_way_later", val);
        editor.apply();
    }

    // how many times user has been shown a dialog
    public static int getNagDialogShownTimes(Context context) {
        // 0 until a count is written; like the recommend sheet count, it is replaced as a whole
        // rather than incremented here.
        return a(context).getInt("pref_nag_dialog_shown_times", 0);
    }

    public static void setNagDialogShownTimes(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_nag_dialog_shown_times", val);
        editor.apply();
    }

    public static String getNavTab(Context context) {
        // Returns "none" until a tab name is stored under "pref_nav_tab".
        return a(context).getString("pref_nav_tab", "none");
    }

    public static void setNavTab(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_nav_tab", val);
        editor.apply();
    }

    public static String getBrowserNavTab(Context context) {
        // Uses "browser_nav_tab", without the "pref_" stem, so the browser tab is remembered
        // separately from the main navigation tab.
        return a(context).getString("browser_nav_tab", "none");
    }

    public static void setBrowserNavTab(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("browser_nav_tab", val);
        editor.apply();
    }

    public static void setLocalFolderPath(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_local_folder_path", val);
        editor.apply();
    }

    public static String getLocalFolderPath(Context context) {
        // Empty string, not null, when no local folder path has been saved.
        return a(context).getString("pref_local_folder_path", "");
    }

    public static void setLocalFolderTree(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_local_folder_tree", val);
        editor.apply();
    }

    public static String getLocalFolderTree(Context context) {
        // Empty string when no local folder tree has been saved.
        return a(context).getString("pref_local_folder_tree", "");
    }

    public static void setOnedriveFolderPath(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_onedrive_folder_path", val);
        editor.apply();
    }

    public static void setOnedriveFolderTree(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_onedrive_folder_tree", val);
        editor.apply();
    }

    public static void setExternalFolderUri(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("external_folder_uri", val);
        editor.apply();
    }

    public static String getExternalFolderUri(Context context) {
        // Empty string when unset; the URI is kept as text, so callers parse it back themselves.
        return a(context).getString("external_folder_uri", "");
    }

    public static void setExternalFolderTreeUri(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("external_folder_tree_uri", val);
        editor.apply();
    }

    public static String getExternalFolderTreeUri(Context context) {
        // Empty string when no tree URI has been saved.
        return a(context).getString("external_folder_tree_uri", "");
    }

    public static String getSavedFolderPickerLocation(Context context) {
        // Passes the null constant as the default, so an unset location comes back as null, unlike
        // the folder path getters above, which return an empty string.
        return a(context).getString("saved_folder_picker_location", defaultFolderPickerLocation);
    }

    public static void setSavedFolderPickerLocation(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("saved_folder_picker_location", val);
        editor.apply();
    }

    public static int getSavedFolderPickerFileType(Context context) {
        // -1 when no file type has been saved for the folder picker.
        return a(context).getInt("saved_folder_picker_file_type", -1);
    }

    public static void setSavedFolderPickerFileType(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("saved_folder_picker_file_type", val);
        editor.apply();
    }

    public static String getSavedFilePickerLocation(Context context) {
        // Also null when unset, through defaultFilePickerLocation.
        return a(context).getString("saved_file_picker_location", defaultFilePickerLocation);
    }

    public static void setSavedFilePickerLocation(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("saved_file_picker_location", val);
        editor.apply();
    }

    public static int getSavedFilePickerFileType(Context context) {
        // -1 when no file type has been saved for the file picker.
        return a(context).getInt("saved_file_picker_file_type", -1);
    }

    public static void setSavedFilePickerFileType(Context context, int val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("saved_file_picker_file_type", val);
        editor.apply();
    }

    public static int getGridColumnCount(Context context, String currentFileFilter) {
        // The key joins a fixed stem with the filter string, so each filter keeps its own column
        // count; filter "pdf", for example, reads "pref_grid_size_new_pdf". 0 means no count has
        // been saved, and a null filter produces a key ending in "null" through string
        // concatenation.
        return a(context).getInt("pref_grid_size_new_" + currentFileFilter, 0);
    }

    public static void setGridColumnCount(Context context, String currentFileFilter, int size) {
        SharedPreferences.Editor editor = a(context).edit();
        // Must be given the same filter string as getGridColumnCount, or the value is written
        // under a different key and never read back.
        editor.putInt("pref_grid_size_new_" + currentFileFilter, size);
        editor.apply();
    }

    /**
     * This method will determine the default value for file filter based on prefix
     */
    public static boolean getFileTypeFilter(Context context, int filterType, String fileType) {
        String filterPrefix = getFilterPrefix(filterType);
        // The key is stem + prefix + fileType, and the default comes from isAllTypesFilter. An
        // unset "all" filter under an empty or "_pdf" prefix therefore reads as enabled, while any
        // other unset type reads as disabled.
        return a(context).getBoolean("pref_file_type_filter_" + filterPrefix + fileType, isAllTypesFilter(filterPrefix, fileType));
    }

    public static void setFileTypeFilter(Context context, int filterType, String fileType, boolean enabled) {
        String filterPrefix = getFilterPrefix(filterType);
        SharedPreferences.Editor editor = a(context).edit();
        // Builds the key exactly as getFileTypeFilter does; both pass filterType through
        // getFilterPrefix, so the same filterType and fileType always address the same key.
        editor.putBoolean("pref_file_type_filter_" + filterPrefix + fileType, enabled);
        editor.apply();
    }

    public static String getSort(Context context) {
        // Each sort has its own key and default: "name" for files here, "activity_date" for chats
        // and "annotation_activity_date" for annotations.
        return a(context).getString("pref_sort", "name");
    }

    public static String getChatSort(Context context) {
        return a(context).getString("pref_chat_sort", "activity_date");
    }

    public static String getAnnotationSort(Context context) {
        return a(context).getString("pref_annotation_sort", "annotation_activity_date");
    }

    public static void setSort(Context context, String sort) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_sort", sort);
        editor.apply();
    }

    public static void setChatSort(Context context, String sort) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_chat_sort", sort);
        editor.apply();
    }

    public static void setAnnotationSort(Context context, String sort) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_annotation_sort", sort);
        editor.apply();
    }

    public static boolean isFirstTimeRun(Context context) {
        // True until false is stored through setFirstTimeRun, so a fresh install reports its first
        // run.
        return a(context).getBoolean("pref_first_time_run", true);
    }

    public static void setFirstTimeRun(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_first_time_run", val);
        editor.apply();
    }

    public static boolean getOnboardingRun(Context context) {
        // False by default and kept apart from the onboarding-shown flag below, so the two can
        // differ.
        return a(context).getBoolean("pref_onboarding_run", false);
    }

    public static void setOnboardingRun(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_onboarding_run", val);
        editor.apply();
    }

    public static boolean getOnboardingShown(Context context) {
        // False until setOnboardingShown stores true.
        return a(context).getBoolean("pref_onboarding_shown", false);
    }

    public static void setOnboardingShown(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_onboarding_shown", val);
        editor.apply();
    }

    public static String getGdriveBackupFilePath(Context context) {
        // Empty string when no backup path is stored.
        return a(context).getString("pref_gdrive_backup_file_path", "");
    }

    public static void setGdriveBackupFilePath(@Nullable Context context, String path) {
        // Unlike the other setters, this accepts a null Context and then does nothing, leaving any
        // earlier path in place.
        if (context != null) {
            SharedPreferences.Editor editor = a(context).edit();
            editor.putString("pref_gdrive_backup_file_path", path);
            editor.apply();
        }
    }

    public static String getOnedriveBackupFilePath(Context context) {
        // Empty string when no backup path is stored.
        return a(context).getString("pref_onedrive_backup_file_path", "");
    }

    public static void setOnedriveBackupFilePath(Context context, String path) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_onedrive_backup_file_path", path);
        editor.apply();
    }

    public static boolean getShowDataWarning(Context context) {
        // Defaults to true, so the warning counts as enabled until it is turned off.
        return a(context).getBoolean("pref_show_data_warning", true);
    }

    public static void setShowDataWarning(Context context, boolean showDataWarning) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_show_data_warning", showDataWarning);
        editor.apply();
    }

    public static String getOnedriveCacheSize(Context context) {
        // Kept as a String, with "20" from getDefaultCacheSize as the fallback, so callers parse
        // it if they need a number.
        return a(context).getString("pref_onedrive_cache_size", AppPreferences.getDefaultCacheSize());
    }

    public static String getDefaultCacheSize() {
        // Returned as a string to match the type of the preference it serves as the default for.
        return "20";
    }

    public static int getOnedriveAccountType(Context context) {
        // 0 when no account type has been saved.
        return a(context).getInt("pref_onedrive_account_type", 0);
    }

    public static void setOnedriveAccountType(Context context, int accountType) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_onedrive_account_type", accountType);
        editor.apply();
    }

    public static boolean getFirstTimeShowAutoSaveWarning(Context context) {
        // Defaults to true, whereas the general auto-save warning below defaults to false; the two
        // are stored under different keys.
        return a(context).getBoolean("pref_first_time_show_auto_save_warning", true);
    }

    public static void setFirstTimeShowAutoSaveWarning(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_first_time_show_auto_save_warning", val);
        editor.apply();
    }

    public static boolean getShowAutoSaveWarning(Context context) {
        // False until setShowAutoSaveWarning stores true.
        return a(context).getBoolean("pref_show_auto_save_warning", false);
    }

    public static void setShowAutoSaveWarning(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_show_auto_save_warning", val);
        editor.apply();
    }

    public static boolean getShowOpenReadOnlySdcardFileWarning(Context context) {
        // True by default, so the read-only SD card warning counts as enabled until it is switched
        // off.
        return a(context).getBoolean("pref_show_open_read_only_sdcard_file_warning", true);
    }

    public static void setShowOpenReadOnlySdcardFileWarning(Context context, boolean val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_show_open_read_only_sdcard_file_warning", val);
        editor.apply();
    }

    public static String getCloudConversionCheckPollUrl(Context context) {
        // Each of the three cloud conversion values, poll URL, session and original file path, is
        // written on its own and reads as an empty string when unset.
        return a(context).getString("pref_cloud_conversion_check_poll_url", "");
    }

    public static void setCloudConversionCheckPollUrl(Context context, String url) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_cloud_conversion_check_poll_url", url);
        editor.apply();
    }

    public static String getCloudConversionCheckSession(Context context) {
        return a(context).getString("pref_cloud_conversion_check_session", "");
    }

    public static void setCloudConversionCheckSession(Context context, String session) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_cloud_conversion_check_session", session);
        editor.apply();
    }

    public static String getCloudConversionOrigFilePath(Context context) {
        return a(context).getString("pref_cloud_conversion_orig_file_path", "");
    }

    public static void setCloudConversionOrigFilePath(Context context, String origFilePath) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_cloud_conversion_orig_file_path", origFilePath);
        editor.apply();
    }

    public static long getChatNotificationLastRecv(Context context) {
        // 0 when no receive time has been stored.
        return a(context).getLong("pref_chat_notification_last_recv", 0);
    }

    public static void setChatNotificationLastRecv(Context context, long val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putLong("pref_chat_notification_last_recv", val);
        editor.apply();
    }

    public static String getChatNotificationCurrentMode(Context context) {
        // The mode is a String, "2" by default, not an int.
        return a(context).getString("pref_chat_notification_current_mode", "2");
    }

    public static void setChatNotificationCurrentMode(Context context, String mode) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_chat_notification_current_mode", mode);
        editor.apply();
    }

    public static boolean getChatNotificationLight(Context context) {
        // Defaults: light on, vibrate off (below) and notifications on (below).
        return a(context).getBoolean("pref_chat_notification_light", true);
    }

    public static void setChatNotificationLight(Context context, boolean enabled) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_chat_notification_light", enabled);
        editor.apply();
    }

    public static boolean getChatNotificationVibrate(Context context) {
        return a(context).getBoolean("pref_chat_notification_vibrate", false);
    }

    public static void setChatNotificationVibrate(Context context, boolean enabled) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_chat_notification_vibrate", enabled);
        editor.apply();
    }

    public static boolean getChatNotificationOn(Context context) {
        return a(context).getBoolean("pref_chat_notification_on", true);
    }

    public static void setChatNotificationOn(Context context, boolean enabled) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putBoolean("pref_chat_notification_on", enabled);
        editor.apply();
    }

    public static void setChatLastUid(Context context, String val) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putString("pref_chat_last_uid", val);
        editor.apply();
    }

    public static int getColorModeCustomBgcolor(Context context) {
        // Colours are packed ARGB ints; the background defaults to Color.WHITE and the text, in
        // the getter below, to Color.BLACK.
        return a(context).getInt("pref_color_mode_custom_bgcolor", Color.WHITE);
    }

    public static void setColorModeCustomBgcolor(Context context, int bgcolor) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_color_mode_custom_bgcolor", bgcolor);
        editor.apply();
    }

    public static int getColorModeCustomTextcolor(Context context) {
        return a(context).getInt("pref_color_mode_custom_textcolor", Color.BLACK);
    }

    public static void setColorModeCustomTextcolor(Context context, int textcolor) {
        SharedPreferences.Editor editor = a(context).edit();
        editor.putInt("pref_color_mode_custom_textcolor", textcolor);
        editor.apply();
    }
}
