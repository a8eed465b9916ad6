/*
 * Shows a dialog that either looks up a dictionary definition of the given text or translates it,
 * and the action button switches between the two modes. refreshContent is the entry point: it
 * resets the views, then starts lookupDefinition or, in translator mode, setupLanguageSpinners
 * followed by translateWord. Each of these runs its network call as a k task whose result handler
 * fills the views, while showError replaces the body on any failure. Fetched definitions and
 * translations are cached in fields, so flipping modes back redraws them without a new request
 * until a spinner change sets needsTranslation. A running count of translated characters is kept
 * in shared preferences and caps how much can be translated.
 */
package viewer.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TabStopSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import adapter.LanguageAdapter;
import app.lookup.LookupClient;
import app.lookup.LookupClient.Definitions;
import app.lookup.LookupClient.LookupResult;
import app.lookup.LookupClient.Translation;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;
import com.soldebex.pdf.utils.k;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import util.DeviceUtils;

/**
 * A combination of a dictionary and a translator
 */

public class DictionaryTranslatorDialog extends AlertDialog {

    // Fields
    private Context context;
    private Activity activity;
    /**
     * The input to look up or translate; refreshContent makes no request when it is empty, and
     * translateWord sends it only when it has at most 75 characters and isMultiWord is false.
     */
    private String text;
    /**
     * The headword returned by a successful lookup; together with formattedDefinition it acts as
     * the lookup cache, so lookupDefinition only redraws once both are set.
     */
    private String word;

    /**
     * Flipped by the action button; refreshContent reads it to choose the title, the button label,
     * the attribution logo and which request to start.
     */
    private Boolean isDictionaryMode;

    private View contentView;
    private TextView titleView;
    private TextView bodyView;
    private Button actionButton;
    private ImageView dictionaryLogo;
    private ImageView translatorLogo;
    private RelativeLayout loadingView;
    /**
     * Shows the looked-up headword, or the error title when showError runs.
     */
    private TextView wordView;

    // Language fields
    private List<LookupClient.Language> languages;
    /**
     * Holds both language spinners; it is hidden on every refresh and on any error, and shown
     * again only once both adapters exist.
     */
    private RelativeLayout languageView;
    private LanguageAdapter targetAdapter, sourceAdapter;
    private Spinner targetSpinner, sourceSpinner;
    /**
     * Language code of the device locale, passed to fetchLanguages when no language list was given
     * to the constructor.
     */
    private String systemLang;

    /**
     * Set once the user picks a language in either spinner; callers read them through
     * isSourceChanged and isTargetChanged, and neither is ever reset to false.
     */
    private Boolean sourceChanged= false, targetChanged = false;
    /**
     * When true, the next non-null selection callback on that spinner only clears the flag instead
     * of starting a translation, so selections made by code are not taken as user choices.
     */
    private Boolean ignoreSourceSelection, ignoreTargetSelection;
    private String sourceLang, targetLang;
    /**
     * The last successful translation, shown again without a request while needsTranslation is
     * false.
     */
    private String translatedText;
    /**
     * True until a translation succeeds, and set to true again whenever a spinner picks a new
     * language, which forces translateWord to send a fresh request.
     */
    private Boolean needsTranslation;

    /**
     * Kept in fields so cancelTasks can cancel whichever of the three requests have been started.
     */
    private k<Void, Void, Translation> translateTask;
    private k<Void,Void, List<LookupClient.Language>> languagesTask;
    private k<Void, Void, LookupResult> lookupTask;

    /**
     * The styled definition built by formatDefinitions, cached so that returning to dictionary
     * mode skips the lookup.
     */
    private SpannableStringBuilder formattedDefinition;

    /**
     * Characters translated so far, read from shared preferences just before each request and
     * written back after each success.
     */
    private int usedChars;

    /**
     * Optional; when set, translateWord hands work and limit events to it and dismisses this
     * dialog instead of showing its own messages.
     */
    private DialogListener listener;

    /**
     *
     * @param context       The current context
     * @param activity      The current activity
     * @param text          String to lookup or translate
     * @param isDictionaryMode  Whether to display in dictionary mode or not
     */
    public DictionaryTranslatorDialog(Context context, final Activity activity, String text,
                                      Boolean isDictionaryMode, List<LookupClient.Language> languages, String sourceLang, String targetLang){
        // All views are looked up before refreshContent runs, because refreshContent and every
        // method it starts write to them directly.
        super(context);

        // Both ignore flags start true, so the first selection callback each spinner reports after
        // it is filled does not start a second translation.
        this.needsTranslation = true;
        ignoreSourceSelection = true;
        ignoreTargetSelection = true;

        this.context = context;
        this.activity = activity;
        this.text = text;
        this.isDictionaryMode = isDictionaryMode;
        this.languages = languages;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        systemLang = Locale.getDefault().getLanguage();

        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_dictionary_translator, null);

        titleView = (TextView)contentView.findViewById(R.id.dialog_dictionary_translator_title);
        bodyView = (TextView)contentView.findViewById(R.id.dialog_dictionary_translator_text_body);
        actionButton = (Button)contentView.findViewById(R.id.dialog_dictionary_translator_positive_btn);
        dictionaryLogo = (ImageView)contentView.findViewById(R.id.dialog_dictionary_attribution_logo);
        translatorLogo = (ImageView)contentView.findViewById(R.id.dialog_translator_attribution_logo);
        loadingView = (RelativeLayout)contentView.findViewById(R.id.dialog_dictionary_translator_loading_progress);
        wordView = (TextView)contentView.findViewById(R.id.dialog_dictionary_translator_word);
        languageView = (RelativeLayout)contentView.findViewById(R.id.dialog_dictionary_translator_language_view);
        sourceSpinner = (Spinner)contentView.findViewById(R.id.dialog_dictionary_translator_source_lang_spinner);
        targetSpinner = (Spinner)contentView.findViewById(R.id.dialog_dictionary_translator_target_lang_spinner);

        // Starts the first lookup or translation from the constructor, so the request may already
        // be running before the dialog is shown.
        refreshContent();

        // When af.d(context) holds, the arrow between the language spinners is mirrored
        // horizontally.
        if (af.d(this.context)) {
            ImageView arrow = (ImageView) contentView.findViewById(R.id.dialog_dictionary_translator_language_arrow);
            arrow.setScaleX(-1);
        }

        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getCodeAt may return null, and such a selection is ignored without touching the
                // ignore flag.
                String code = sourceAdapter.getCodeAt(i);
                if (code != null) {
                    // A user choice stores the code, marks the change, swaps the body for the
                    // loading view and forces translateWord past its cached text.
                    if (!ignoreSourceSelection){
                        DictionaryTranslatorDialog.this.sourceLang = code;
                        sourceChanged = true;
                        needsTranslation = true;
                        bodyView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        translateWord();
                    } else {
                        ignoreSourceSelection = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Mirrors the source spinner listener for the target language, with its own ignore flag.
        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String code = targetAdapter.getCodeAt(i);
                if (code != null) {
                    if (!ignoreTargetSelection){
                        DictionaryTranslatorDialog.this.targetLang = code;
                        targetChanged = true;
                        needsTranslation = true;
                        bodyView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        translateWord();
                    } else {
                        ignoreTargetSelection = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Set listeners
        translatorLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://translate.google.com"));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            }
        });

        // Default target of the dictionary logo; a successful lookup replaces this listener with
        // one that opens the page of the found word.
        dictionaryLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wordnik.com/"));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            }
        });

        // Toggling and refreshing reuses whichever result is already cached for the new mode,
        // otherwise a new request starts.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DictionaryTranslatorDialog.this.isDictionaryMode = !DictionaryTranslatorDialog.this.isDictionaryMode;
                refreshContent();
            }
        });

        // The inflated layout becomes the dialog body, and dimming of the window behind is turned
        // off when a window exists.
        setView(contentView);
        if (getWindow() != null){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Set linkable urls so they can be clicked in the body text
        bodyView.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Accessors let the caller read the final language choices after the dialog closes, for
     * example to reuse them as defaults.
     */
    public Boolean isSourceChanged(){
        return sourceChanged;
    }

    public Boolean isTargetChanged(){
        return targetChanged;
    }

    public String getSourceLang(){
        return sourceLang;
    }

    public String getTargetLang(){
        return targetLang;
    }

    /**
     * Callbacks through which the caller takes over: the text is passed on for the external app, a
     * freshly fetched language list is handed back for reuse, and limit events are reported, with
     * true for the character budget and false for text that is too long or has too many words.
     */
    public interface DialogListener {
        void openInTranslateApp(String text);
        void onLanguagesLoaded(List<LookupClient.Language> languages);
        void onLimitReached(boolean translator);
    }

    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    /**
     * Cancels each request that has been started; a cancelled task either skips its network call
     * or, per the k contract, may not deliver a result.
     */
    public void cancelTasks(){
        if (translateTask != null){
            translateTask.cancel(true);
        }
        if (languagesTask != null){
            languagesTask.cancel(true);
        }
        if (lookupTask != null){
            lookupTask.cancel(true);
        }
    }

    /**
     * Chooses among four outcomes: hand the text to the listener, redraw the cached translation,
     * start a translation request, or report a limit. Length and word count are checked first,
     * then the cache, then the stored character budget.
     */
    private void translateWord() {

        // When a listener exists and af.d accepts the package name, this dialog dismisses itself
        // and the listener receives the raw text, so no request is made and no characters are
        // counted.
        if (listener != null && af.d(context, "com.zalratec.android.apps.translate")){
            this.dismiss();
            listener.openInTranslateApp(text);
        } else {
            // Send a translate request
            if (text.length() <= 75 && !isMultiWord(text)) {
                // A cached translation is reused only while no spinner change has set
                // needsTranslation since the last success.
                if (translatedText != null && !needsTranslation) {
                    loadingView.setVisibility(View.GONE);
                    bodyView.setText(translatedText);
                    bodyView.scrollTo(0, 0);
                    bodyView.setVisibility(View.VISIBLE);
                } else {
                    // Read the number of characters translated so far
                    SharedPreferences prefs = getContext().getSharedPreferences("com_soldebex_pdfnet_pdfviewctrl_prefs_file", Context.MODE_PRIVATE);
                    // The budget is reread from shared preferences on every request, so counts
                    // written by other dialogs sharing the preferences file are included.
                    usedChars = prefs.getInt("google_translate_used_chars", 0);

                    // Requests are allowed only while fewer than 10000 characters have been
                    // counted; the check is done before sending, so one request may push the total
                    // past the cap.
                    if (usedChars < 10000) {

                        // The task is kept in translateTask so cancelTasks can stop it when the
                        // dialog goes away.
                        translateTask = new k<Void, Void, Translation>(context) {

                            @Override
                            protected Translation doInBackground(Void... voids) {
                                Translation translation = null;
                                // Identical source and target codes build a Translation from the
                                // input text itself, with no network call.
                                if (targetLang.equals(sourceLang)) {
                                    translation = LookupClient.getInstance().new Translation(text, sourceLang, false);
                                } else {
                                    // The network call is skipped when the task was cancelled or
                                    // d() returns null, leaving the result null and taking the
                                    // general-error branch.
                                    if (!isCancelled()) {
                                        Context context = d();
                                        if (context != null) {
                                            translation = LookupClient.getInstance().translate(text, sourceLang, targetLang, context);
                                        }
                                    }
                                }
                                return translation;
                            }

                            @Override
                            protected void onPostExecute(Translation translation) {

                                // Views are touched only when d() still returns a context.
                                Context context = d();
                                if (context != null) {
                                    // On success the text is cached, shown scrolled to the top,
                                    // and the loading view is hidden before the spinner and
                                    // counter are updated.
                                    if (translation != null && !translation.isError()) {

                                        translatedText = translation.getTranslatedText();

                                        loadingView.setVisibility(View.GONE);
                                        bodyView.setText(translation.getTranslatedText());
                                        bodyView.scrollTo(0, 0);
                                        bodyView.setVisibility(View.VISIBLE);

                                        // Set the source lang spinner
                                        Boolean autoDetected = false;
                                        // A source language in the response that differs from the
                                        // requested one counts as auto-detected; for example, a
                                        // request from the detect entry answered with a concrete
                                        // code moves the source spinner to that code.
                                        if (!sourceLang.equals(translation.getSourceLanguage())) {
                                            sourceLang = translation.getSourceLanguage();
                                            int selIndex = sourceAdapter != null ? sourceAdapter.indexOfCode(sourceLang) : -1;
                                            // Only indexes above 0 are applied, so the added
                                            // detect-language entry at index 0 is never selected
                                            // here.
                                            if (selIndex > 0) {
                                                if (selIndex != sourceSpinner.getSelectedItemPosition()) {
                                                    // The ignore flag is raised only when the position
                                                    // really changes, so the selection callback caused
                                                    // by setSelection is swallowed instead of sending a
                                                    // second request.
                                                    ignoreSourceSelection = true;
                                                }
                                                sourceSpinner.setSelection(selIndex);
                                            }
                                            autoDetected = true;
                                        }

                                        // Cleared so that toggling modes back redraws
                                        // translatedText instead of translating again.
                                        needsTranslation = false;

                                        // Increment the number of used characters

                                        SharedPreferences.Editor editor = context.getSharedPreferences("com_soldebex_pdfnet_pdfviewctrl_prefs_file", Context.MODE_PRIVATE).edit();
                                        // if auto-detected then we charged the user 2x characters
                                        usedChars = usedChars + (autoDetected ? text.length() * 2: text.length());
                                        // The saved total adds the text length, or twice the
                                        // length when the source was auto-detected: translating a
                                        // 7-character word from an auto-detected language adds 14.
                                        editor.putInt("google_translate_used_chars", usedChars);
                                        editor.apply();

                                    } else if (translation != null && translation.isError()) {
                                        // An error is treated as the budget limit only when its
                                        // title equals the limit title string resource and a
                                        // listener exists; every other error is shown inside the
                                        // dialog.
                                        if (translation.getErrorTitle().equals(DictionaryTranslatorDialog.this.context.getString(R.string.translator_error_user_limit_reached_title)) && listener != null){
                                            dismiss();
                                            listener.onLimitReached(true);

                                        } else {
                                            showError(translation.getErrorMessage(), translation.getErrorTitle());
                                        }
                                    } else {
                                        // A null translation, from cancellation, a missing context
                                        // or a failed call, gets the general translator error.
                                        showError(DictionaryTranslatorDialog.this.context.getString(R.string.translator_error_general), DictionaryTranslatorDialog.this.context.getString(R.string.dictionary_translator_error_title));
                                    }
                                }
                            }
                        };

                        // Runs on the thread pool executor so this request does not wait behind
                        // other background tasks queued by the app.
                        translateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Budget exhausted: a listener takes over after the dialog dismisses,
                        // otherwise the limit message is shown here.
                        if (listener != null){
                            dismiss();
                            listener.onLimitReached(true);
                        } else {
                            showError(context.getString(R.string.translator_error_user_limit_reached_msg) +
                                    context.getString(R.string.translator_error_limit_reached_body), context.getString(R.string.translator_error_user_limit_reached_title));
                        }
                        // The limit event is also logged, whichever of the two paths above was
                        // taken.
                        PdfLogger.getInstance().logActionWithValue(1002, "User reached limit", 10010);
                    }
                }
            } else {
                // Text longer than 75 characters or with three or more words is never sent; the
                // listener receives false to tell this case from the character budget.
                if (listener != null){
                    dismiss();
                    listener.onLimitReached(false);
                } else {
                    showError(context.getString(R.string.translator_error_string_length_exceeded_msg) +
                            context.getString(R.string.translator_error_limit_reached_body), context.getString(R.string.translator_error_string_length_exceeded_title));
                }
            }
        }
    }

    /**
     * Shows the cached definition when both the headword and formatted text exist; otherwise it
     * starts a lookup whose result handler fills them and then shows them.
     */
    private void lookupDefinition() {

        // Both parts must be set, so a lookup that failed before storing the word always requests
        // again.
        if (formattedDefinition != null && word != null){
            bodyView.setText(formattedDefinition);
            wordView.setText(word);
            loadingView.setVisibility(View.GONE);
            wordView.setVisibility(View.VISIBLE);
            bodyView.setVisibility(View.VISIBLE);
        } else {

            // Send a lookup request
            lookupTask = new k<Void, Void, LookupClient.LookupResult>(context) {
                // The lookup is skipped when the task was cancelled or d() returns null, and null
                // is then passed to onPostExecute.
                @Override
                protected LookupResult doInBackground(Void... voids) {
                    LookupClient.LookupResult result = null;
                    if (!isCancelled()) {
                        Context context = d();
                        if (context != null) {
                            result = LookupClient.getInstance().lookupWord(text, context);
                        }
                    }
                    return result;
                }

                @Override
                @TargetApi(17)
                protected void onPostExecute(LookupResult lookupResult) {
                    Context context = d();
                    if (context != null) {
                        // On success the headword and styled definitions are stored as the cache
                        // before the loading view is hidden.
                        if (lookupResult.getSuccess()){
                            word = lookupResult.getDefinitions().getWord();
                            // When both af checks pass on the headword, it is laid out
                            // right-to-left and aligned to its start.
                            if (af.f() && af.b(word)){
                                wordView.setTextDirection(View.TEXT_DIRECTION_RTL);
                                wordView.setGravity(Gravity.START);
                            }
                            wordView.setText(word);
                            // formatDefinitions may itself show an error when the result has no
                            // parts of speech.
                            formattedDefinition = formatDefinitions(lookupResult.getDefinitions());
                            bodyView.setText(formattedDefinition);
                            loadingView.setVisibility(View.GONE);
                            wordView.setVisibility(View.VISIBLE);
                            bodyView.setVisibility(View.VISIBLE);

                            // Point the dictionary logo at the page of the word
                            dictionaryLogo.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The headword is URL-encoded into the path of the word page;
                                    // if encoding throws, the empty string leaves the bare words
                                    // path.
                                    String url = "";
                                    try {
                                        url = URLEncoder.encode(lookupResult.getDefinitions().getWord(), "utf-8");
                                    } catch (UnsupportedEncodingException ignore) {
                                    }

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wordnik.com/words/" + url));
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    activity.startActivity(intent);
                                }
                            });

                        } else {
                            showError(lookupResult.getErrorMessage(), DictionaryTranslatorDialog.this.context.getResources().getString(R.string.dictionary_translator_error_title));
                        }
                    }
                }
            };

            // Runs on the thread pool executor, like the translate request.
            lookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the source and target adapters once per dialog, from the given list or from a
     * background fetch, then selects the stored codes and shows the language row.
     */
    private void setupLanguageSpinners(List<LookupClient.Language> languages) {


        // Adapters survive mode toggles, so later calls only show the language row again.
        if (sourceAdapter != null && targetAdapter != null) {
            languageView.setVisibility(View.VISIBLE);
        } else {

            // With no list from the caller, languages are fetched in the locale language and
            // passed back to the listener so the caller can supply them next time.
            if (languages == null || languages.size() == 0) {
                languagesTask = new k<Void, Void, List<LookupClient.Language>>(context) {
                    @Override
                    protected List<LookupClient.Language> doInBackground(Void... voids) {
                        List<LookupClient.Language> languages = null;
                        if (!isCancelled()) {
                            languages = LookupClient.getInstance().fetchLanguages(systemLang);
                        }
                        return languages;
                    }

                    @Override
                    protected void onPostExecute(List<LookupClient.Language> languages) {

                        Context context = d();
                        if (context != null) {
                            // Fill the language spinners
                            if (languages != null) {
                                for (int i = 0; i < languages.size(); i++) {
                                    // Only the first entry with code zh is renamed to zh-CN, and
                                    // the renamed list is what the listener receives.
                                    if (languages.get(i).getCode().equals("zh")) {
                                        languages.get(i).setCode("zh-CN");
                                        break;
                                    }
                                }
                                // The listener gets the list before the detect-language entry is
                                // added, because that entry goes only into a separate copy.
                                if (listener != null) {
                                    listener.onLanguagesLoaded(languages);
                                }

                                // Each adapter gets its own copy, so inserting the detect entry
                                // into the source copy leaves the target list and the listener's
                                // list unchanged.
                                List<LookupClient.Language> languagesToDraw = new ArrayList<>(languages);
                                targetAdapter = new LanguageAdapter(context, R.layout.translator_language_row_item, languagesToDraw);
                                targetAdapter.setDropDownViewResource(R.layout.translator_language_row_item);
                                targetSpinner.setAdapter(targetAdapter);

                                List<LookupClient.Language> sourceLangsToDraw = new ArrayList<>(languages);
                                LookupClient.Language autoDetect = LookupClient.getInstance().new Language();
                                autoDetect.setName(DictionaryTranslatorDialog.this.context.getResources().getString(R.string.spinner_translate_languages_detect_language));
                                autoDetect.setCode("");
                                // Inserted at index 0, which shifts every source index by one
                                // compared with the target list: a language at target index 3 sits
                                // at source index 4.
                                sourceLangsToDraw.add(0, autoDetect);

                                sourceAdapter = new LanguageAdapter(context, R.layout.translator_language_row_item, sourceLangsToDraw);
                                sourceAdapter.setDropDownViewResource(R.layout.translator_language_row_item);
                                sourceSpinner.setAdapter(sourceAdapter);

                                if (sourceAdapter != null) {
                                    int selIndex = sourceAdapter.indexOfCode(sourceLang);
                                    // Only indexes above 0 are applied to either spinner.
                                    if (selIndex > 0) {
                                        sourceSpinner.setSelection(selIndex);
                                    }
                                }

                                if (targetAdapter != null) {
                                    int selIndex = targetAdapter.indexOfCode(targetLang);
                                    if (selIndex > 0) {
                                        targetSpinner.setSelection(selIndex);
                                    }
                                }

                                languageView.setVisibility(View.VISIBLE);

                            } else {
                                showError(DictionaryTranslatorDialog.this.context.getString(R.string.translator_error_general), DictionaryTranslatorDialog.this.context.getString(R.string.dictionary_translator_error_title));
                            }
                        }
                    }
                };
                // Runs on the thread pool executor like the other requests.
                languagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                // Same adapter setup as the fetch path, done at once with the list the constructor
                // received.
                List<LookupClient.Language> languagesToDraw = new ArrayList<>(languages);
                targetAdapter = new LanguageAdapter(getContext(), R.layout.translator_language_row_item, languagesToDraw);
                targetAdapter.setDropDownViewResource(R.layout.translator_language_row_item);
                targetSpinner.setAdapter(targetAdapter);

                List<LookupClient.Language> sourceLangsToDraw = new ArrayList<>(languages);
                LookupClient.Language autoDetect = LookupClient.getInstance().new Language();
                autoDetect.setName(context.getResources().getString(R.string.spinner_translate_languages_detect_language));
                autoDetect.setCode("");
                sourceLangsToDraw.add(0, autoDetect);

                sourceAdapter = new LanguageAdapter(getContext(), R.layout.translator_language_row_item, sourceLangsToDraw);
                sourceAdapter.setDropDownViewResource(R.layout.translator_language_row_item);
                sourceSpinner.setAdapter(sourceAdapter);

                if (sourceAdapter != null) {
                    int selIndex = sourceAdapter.indexOfCode(sourceLang);
                    if (selIndex > 0) {
                        sourceSpinner.setSelection(selIndex);
                    }
                }

                if (targetAdapter != null) {
                    int selIndex = targetAdapter.indexOfCode(targetLang);
                    if (selIndex > 0) {
                        targetSpinner.setSelection(selIndex);
                    }
                }

                languageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the views to the loading state, sets the title, button and logo for the current mode,
     * and then starts the matching request or shows the network error.
     */
    private void refreshContent(){

        // Remove old views
        loadingView.setVisibility(View.VISIBLE);
        // Every result view is hidden first; each result handler or cached redraw turns its own
        // views back on.
        bodyView.setVisibility(View.GONE);
        wordView.setVisibility(View.GONE);
        languageView.setVisibility(View.GONE);

        // Update views to match mode
        if (isDictionaryMode){
            titleView.setText(context.getString(R.string.dictionary_title));
            actionButton.setText(context.getString(R.string.tools_qm_translate));
            dictionaryLogo.setVisibility(View.VISIBLE);
            translatorLogo.setVisibility(View.GONE);
        } else {
            titleView.setText(context.getString(R.string.translator_title));
            actionButton.setText(context.getString(R.string.tools_qm_define));
            dictionaryLogo.setVisibility(View.GONE);
            translatorLogo.setVisibility(View.VISIBLE);
        }

        // Check for valid network connection. If not display error
        if (!DeviceUtils.isNetworkAvailable(context)){
            // Without a network connection no request starts and the error replaces the loading
            // view.
            showError(context.getResources().getString(R.string.dictionary_translator_error_no_network), context.getString(R.string.dictionary_translator_error_title));

            // Check valid input string
        } else if (!text.equals("")) {
            // With empty text none of these branches runs, so the loading view stays visible and
            // no request is made.
            bodyView.setText("");

            if (isDictionaryMode) {
                lookupDefinition();
            } else {
                // The spinners are set up before translateWord, because its result handler uses
                // sourceAdapter to move the source selection. A result that arrives before the
                // background language fetch builds the adapter leaves it to that fetch, which
                // selects the detected sourceLang.
                setupLanguageSpinners(languages);
                translateWord();
            }
        }
    }

    // Parse and format the lookup results
    private SpannableStringBuilder formatDefinitions(Definitions definitions) {

        // Builds the body as one span string: each part of speech in italics, its numbered
        // definitions under it, and the attribution line last.
        SpannableStringBuilder content = new SpannableStringBuilder();

        // Both the part list and the definition map must be non-null and non-empty, otherwise the
        // error branch runs.
        if (definitions.getPartsOfSpeech() != null && definitions.getDefinitionsByPart() != null && definitions.getPartsOfSpeech().size() != 0 && definitions.getDefinitionsByPart().size() != 0){

            ArrayList<String> parts = definitions.getPartsOfSpeech();
            HashMap<String, ArrayList<String>> defPerPart = definitions.getDefinitionsByPart();

            // Format the text
            // Part of speech style -> italics
            // Tab each definition
            int indent = (int)context.getResources().getDimension(R.dimen.dictionary_text_indent);
            // For parts noun and verb with one definition each, the text becomes noun, a half-size
            // blank gap, 1: followed by the first definition, another gap, then verb and its
            // definition in the same way.
            for (int i=0; i < parts.size(); i++){

                // index marks where this part starts in the whole builder, so the italic span
                // covers only the text just appended.
                int index = content.length();
                String part = parts.get(i);
                int end = part.length();

                // Set the part font to italics
                content.append(part);
                content.setSpan(
                        new StyleSpan(Typeface.ITALIC),         // Span to add
                        index,                                  // Start of the span (inclusive)
                        index + end,                            // End of the span (exclusive)
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // Do not extend the span when text add later

                // Add spaces after the part
                SpannableStringBuilder sb = new SpannableStringBuilder("\n\n");
                // The two line breaks are drawn at half size, giving a smaller gap than two full
                // blank lines.
                end = sb.length();
                sb.setSpan(
                        new RelativeSizeSpan((float)0.5),
                        0,                                  // Start of the span (inclusive)
                        end,                                // End of the span (exclusive)
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// Do not extend the span when text add later
                content.append(sb);

                // Each part name is used as the key into the map of definitions.
                ArrayList<String> definitionSets = defPerPart.get(part);
                int count = definitionSets.size();
                for (int j=0; j < count; j++){
                    String word = definitionSets.get(j);

                    // Add a line number to the definition
                    word = (j+1) + ":  " + word;

                    // Numbering restarts at 1 for each part, and two spaces follow the colon
                    // before the definition text.
                    SpannableStringBuilder definition = new SpannableStringBuilder(word);


                    // Set each definition to have a hung indent
                    end = word.length();
                    // The tab stop and the leading margin share the indent dimension, so wrapped
                    // lines of a definition line up with its first line.
                    definition.setSpan(
                            new TabStopSpan.Standard(indent),
                            0,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Both margin arguments equal indent, so the first and following lines of the
                    // definition get the same margin.
                    definition.setSpan(
                            new LeadingMarginSpan.Standard(indent, indent),
                            0,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    content.append(definition);

                    // Add spaces after the definition
                    SpannableStringBuilder sp = new SpannableStringBuilder("\n\n");
                    end = sp.length();
                    sp.setSpan(
                            new RelativeSizeSpan((float)0.5),
                            0,                                  // Start of the span (inclusive)
                            end,                                // End of the span (exclusive)
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// Do not extend the span when text add later
                    content.append(sp);
                }
            }

            // Add attribution -> italics, centered

            // Set the attribution font to italics
            int index = content.length();
            // The attribution gets three spans over the same range: italic, centered and the
            // attribution color.
            int end = definitions.getAttribution().length();
            content.append(definitions.getAttribution());
            content.setSpan(
                    new StyleSpan(Typeface.ITALIC),                     // Span to add
                    index,                                              // Start of the span (inclusive)
                    index + end,                                        // End of the span (exclusive)
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                // Do not extend the span when text add later
            // The text is centered
            content.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    index,                                          // Start of the span (inclusive)
                    index + end,                                    // End of the span (exclusive)
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);            // Do not extend the span when text add later

            // Set the correct color
            content.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.dictionary_attribution_text)),
                    index,                                          // Start of the span (inclusive)
                    index + end,                                    // End of the span (exclusive)
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);            // Do not extend the span when text add later

        } else {
            // The error is shown in the views, and the empty builder is still returned to the
            // caller.
            showError(context.getString(R.string.dictionary_error_general), context.getString(R.string.dictionary_translator_error_title));
            content = content.append("");
        }
        return content;
    }

    // Check whether the input text has more than two words
    public static boolean isMultiWord(String string) {

        boolean isMulti = false;
        boolean isWord = false;
        int wordCount = 0;

        // Counts words as letter runs; the last character ends a word only if it is a letter,
        // because a run ending in a non-letter is counted at that non-letter.
        int lastChar = string.length() - 1;

        // Go through the string and count how many words there are
        for (int i=0; i < string.length(); i++){

            // Check if the current character is part of a word
            if (Character.isLetter(string.charAt(i)) && i != lastChar){
                // A letter that is not the final character opens or continues a word.
                isWord = true;

                // We reached the end of a word so increment the wordCount and reset the isWord bool
            } else if (!Character.isLetter(string.charAt(i)) && isWord){
                // The first non-letter after a letter run closes that word, so repeated spaces or
                // punctuation count it only once.
                isWord = false;
                wordCount++;

                // We reached the end of the string, so this is the last word
            } else if (Character.isLetter(string.charAt(i)) && i == lastChar){
                // A final letter closes the last run; for a b c this is the third word, and the
                // method returns true.
                wordCount++;
            }

            // If there are more than 2 words then it is definitely a multi word string
            if (wordCount > 2){
                // The loop stops as soon as a third word is counted; two words such as hello world
                // return false, and so does empty text.
                isMulti = true;
                break;
            }
        }

        return isMulti;
    }

    @TargetApi(17)
    private void showError(String errorMessage, String error) {

        // When both af checks pass on the error title, the word and body views are switched to
        // right-to-left layout and start gravity.
        if (af.f() && af.b(error)){
            wordView.setTextDirection(View.TEXT_DIRECTION_RTL);
            wordView.setGravity(Gravity.START);
            bodyView.setTextDirection(View.TEXT_DIRECTION_RTL);
            bodyView.setGravity(Gravity.START);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Add the error message to the body and error to the title
        ssb.append(Html.fromHtml(errorMessage.toString()));
        // The error title goes into the word view and the message, parsed as HTML, into the body,
        // where the link movement method from the constructor makes its links clickable.
        wordView.setText(error);
        bodyView.setText(ssb);
        bodyView.scrollTo(0,0);

        // Remove the language selection if present
        languageView.setVisibility(View.GONE);

        // Remove the loading indicator and set the title and body texts
        loadingView.setVisibility(View.GONE);
        wordView.setVisibility(View.VISIBLE);
        bodyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Measuring with unspecified specs gives the height the content wants before any limit is
        // applied.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int contentHeight = contentView.getMeasuredHeight();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Both limits are 90% of the screen: on a 1080 by 1920 pixel screen the width limit is 972
        // and the height limit is 1728.
        final int heightAvailable = (int)(displayMetrics.heightPixels * 0.9);
        final int widthAvailable  = (int)(displayMetrics.widthPixels * 0.9);

        // The content is shrunk if its height reaches either limit, so even a short landscape
        // screen width triggers it.
        if ((widthAvailable <= contentHeight) || (heightAvailable <= contentHeight)){

            int dialogHeight = (heightAvailable < widthAvailable)? heightAvailable: widthAvailable;
            // With contentHeight 1100 and limits 972 and 1728, the smaller limit 972 gives
            // subtract (1100 - 972) * 1.1 = 140 after truncation.
            final int subtract = (int)((contentHeight - dialogHeight) * 1.1);
            LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.dialog_dictionary_translator_content_view);
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

            // The reduction is taken from the content height dimension resource, not from the
            // measured height.
            final float newHeight = context.getResources().getDimension(R.dimen.dictionary_translator_dialog_content_view_height) - subtract;
            params.height = (int)newHeight;
            contentLayout.setLayoutParams(params);
        }

        // Check if we are a tablet
        if (af.a(context)) {

            // Check if the dialog size is correct
            // Set to max_dialog_width if it isnt
            int maxDialogSize = (int)context.getResources().getDimension(R.dimen.dictionary_translator_dialog_width);
            int newSize = 0;
            // If it isn't then display it with 95% of the available width or height (whichever is smaller)
            if ((widthAvailable <= maxDialogSize) || (heightAvailable <= maxDialogSize)) {

                // When a limit is at or below the width dimension, the width becomes 95% of the
                // smaller limit: with limits 540 and 900 that is 513.
                newSize = (heightAvailable < widthAvailable) ? heightAvailable : widthAvailable;
                newSize = (int) (newSize * 0.95);
            } else {
                // Otherwise the dialog uses the width dimension resource as it stands.
                newSize = maxDialogSize;
            }

            // The width is written to the window attributes only when the dialog has a window.
            if (getWindow() != null) {
                WindowManager.LayoutParams p = getWindow().getAttributes();
                p.width = newSize;
                getWindow().setAttributes(p);
            }
        }
    }
}
