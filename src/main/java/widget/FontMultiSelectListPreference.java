/*
 * Offers the system fonts reported by PDFNet as a multi-select list whose values are font file
 * paths. Each constructor clears the choices, puts up a loading title and message without a
 * positive button, and fetches the list in the background. parseFonts then fills the entries
 * sorted by display name, restores the dialog, and reopens it if it was open. On the first
 * successful load, fonts flagged as display fonts become the selection. The showing flag tracks an
 * open dialog and survives state restore.
 */
package widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.controls.d_2;
import com.soldebex.pdf.utils.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import util.UsageTracker;

public class FontMultiSelectListPreference extends MultiSelectListPreference {

    private static final String logTag = FontMultiSelectListPreference.class.getName();
    private static boolean debug = false;

    /**
     * True from onClick to onDismiss; parseFonts reopens the dialog when it is set, and SavedState
     * carries it across a restore.
     */
    private boolean showing;

    public FontMultiSelectListPreference(final Context context)
    {
        super(context);
        loadFonts();
    }

    public FontMultiSelectListPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        loadFonts();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontMultiSelectListPreference(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        loadFonts();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontMultiSelectListPreference(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        loadFonts();
    }

    /**
     * Runs from every constructor: the placeholder title, message and hidden button are set at
     * once, and the old title and button text are kept in finals that parseFonts puts back once
     * fonts arrive.
     */
    private void loadFonts()
    {
        // Empty arrays instead of null, as the multi-select dialog cannot be built without entry
        // arrays.
        setEntries(new CharSequence[0]);
        setEntryValues(new CharSequence[0]);

        final CharSequence oldTitle = getDialogTitle();

        setDialogTitle(R.string.pref_free_text_font_init_dialog_title);
        setDialogMessage(R.string.pref_free_text_font_init_dialog_message);

        final CharSequence oldBtnText = getPositiveButtonText();

        setPositiveButtonText(null);

        new k<Void, Void, String>(getContext())
        {

            @Override
            protected String doInBackground(Void... v)
            {
                // Stays empty on failure so parseFonts returns early instead of parsing.
                String fontList = "";
                try {
                    fontList = PDFNet.getSystemFontList();
                } catch (Exception e) {
                    UsageTracker.getInstance().logError(e);
                }
                return fontList;
            }

            @Override
            protected void onPostExecute(String fontList)
            {
                parseFonts(fontList);
            }

            protected void parseFonts(String fontList)
            {
                if (isCancelled()) {
                    return;
                }

                Context attachedContext = d();
                if (attachedContext == null || fontList == null || fontList.isEmpty()) {
                    return;
                }

                try {
                    // The string from d_2.b must parse to an object with a fonts array whose items
                    // carry display name, filepath and display font strings; a missing key throws
                    // and lands in the catch below.
                    String json = d_2.b(fontList);
                    JSONObject fontJsonData = new JSONObject(json);
                    JSONArray fontsArray   = fontJsonData.getJSONArray("fonts");
                    ArrayList<FontEntry> entries = new ArrayList<>();
                    // Holds file paths, not names, because the entry values, and so the saved
                    // selections, are file paths.
                    HashSet<String> displayFonts = new HashSet<>();
                    for (int i = 0; i < fontsArray.length(); ++i)
                    {
                        JSONObject entryJson = fontsArray.getJSONObject(i);
                        String displayName = entryJson.getString("display name");
                        String filePath = entryJson.getString("filepath");
                        entries.add(new FontEntry(displayName, filePath));
                        if (entryJson.getString("display font").equals("true"))
                        {
                            displayFonts.add(filePath);
                        }
                    }

                    // Ordering alphabetically
                    Collections.sort(entries, new Comparator<FontEntry>() {
                        @Override
                        public int compare(FontEntry fontEntry, FontEntry fontEntry2) {
                            // String.compareTo is case-sensitive, so "Zapf" sorts before "arial",
                            // uppercase letters coming first.
                            return fontEntry.getDisplayName().toString().compareTo(fontEntry2.getDisplayName().toString());
                        }
                    });

                    // One entry was added per JSON element, so the array length equals
                    // entries.size(), and each index keeps a name with its own path after sorting.
                    CharSequence[] displayNames = new CharSequence[fontsArray.length()];
                    CharSequence[] filePaths = new CharSequence[fontsArray.length()];
                    for (int i = 0; i < fontsArray.length(); ++i)
                    {
                        displayNames[i] = entries.get(i).getDisplayName();
                        filePaths[i] = entries.get(i).getFilePath();
                    }

                    setEntries(displayNames);
                    setEntryValues(filePaths);

                    setPositiveButtonText(oldBtnText);
                    setDialogTitle(oldTitle);
                    setDialogMessage(null);

                    // A dialog opened while loading still shows the placeholder, so it is
                    // dismissed and shown again with the filled entries.
                    if (showing) {
                        onActivityDestroy();
                        showDialog(null);
                    }

                    // The init flag makes the display fonts the default selection only on the
                    // first load that gets this far; later loads leave the user's picks alone.
                    SharedPreferences settings = attachedContext.getSharedPreferences("com_soldebex_pdfnet_pdfviewctrl_prefs_file", 0);

                    if (!settings.getBoolean("pref_free_text_fonts_init", false)) {
                        // With restoreValue false, displayFonts is applied as the default set of
                        // selected file paths.
                        onSetInitialValue(false, displayFonts);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("pref_free_text_fonts_init", true);
                        editor.apply();
                    }
                } catch (Exception e) {
                    // Errors are logged, and the preference keeps whatever state had been set
                    // before the failure.
                    UsageTracker.getInstance().logError(e);
                }
            }
        }.execute();
    }

    @Override
    protected void onClick()
    {
        super.onClick();

        showing = true;

        if (debug) {
            Log.d(logTag, "onClick");
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);

        // Cleared so a late font load does not reopen a dialog the user closed.
        showing = false;

        if (debug) {
            Log.d(logTag, "onDismiss");
        }
    }

    /**
     * Adds showing to the base state, written as an int (1 or 0) after the superclass data; the
     * parcel constructor reads in the same order.
     */
    private static class SavedState extends Preference.BaseSavedState
    {
        boolean showing;


        public SavedState(final Parcel source)
        {
            super(source);
            showing = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(showing ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {

            @Override
            public SavedState createFromParcel(final Parcel source)
            {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size)
            {
                return new SavedState[size];
            }

        };

        public SavedState(final Parcelable superState)
        {
            super(superState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        final Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.showing = showing;

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state)
    {
        // An exact class match, not instanceof, unwraps only this SavedState; null and other
        // states go to super unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            showing = ss.showing;
        }
    }

    /**
     * Keeps a name and its path together so sorting by name carries the path along.
     */
    private class FontEntry {
        private CharSequence displayName;
        private CharSequence filePath;

        FontEntry(CharSequence dName, CharSequence fPath) {
            displayName = dName;
            filePath = fPath;
        }

        CharSequence getDisplayName() {
            return displayName;
        }

        CharSequence getFilePath() {
            return filePath;
        }

    }
}
