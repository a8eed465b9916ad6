/*
 * Fetches word definitions, the list of supported languages and text translations over HTTP, and
 * turns the JSON replies into small inner result types. Each public call builds a request URL,
 * which is null when BuildKeys reports no key, and a null URL skips the network entirely.
 * Otherwise it opens a connection through openConnection, reads the body only on HTTP 200, parses
 * it with parseArray or parseObject, and disconnects in a finally block. Failures are logged
 * through PdfLogger instead of thrown: lookupWord answers with an error LookupResult, while
 * fetchLanguages and translate return null. Base URLs come from system properties read when the
 * shared instance is built.
 */
package app.lookup;

import android.content.Context;
import android.net.Uri;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.PdfLogger;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.BuildKeys;
import util.DeviceUtils;

public class LookupClient {
    /**
     * Lazily created by getInstance and reused afterwards; nothing resets it.
     */
    static LookupClient instance;
    /**
     * Read from the system property when the instance is built, falling back to the default;
     * buildDefinitionUrl appends path text directly after it, so the value must end with a slash.
     */
    private String wordnikBaseUrl = System.getProperty("lookup.dictionary.url", "http://api.wordnik.com:80/v4/");
    private String translateBaseUrl = System.getProperty("lookup.translate.url", "https://www.googleapis.com/language/translate/v2?");

    /**
     * Private so that instances come only from getInstance.
     */
    private LookupClient() {

    }

    public static LookupClient getInstance() {
        if (instance == null) {
            instance = new LookupClient();
        }
        return instance;
    }

    /**
     * Always returns a LookupResult: success with Definitions when the reply's first entry yields
     * a word, an error naming the word as passed when it does not, and a general error for a
     * missing key, a non-200 status or any exception. The word must be non-null, because
     * normalizeWord runs before the try block and a null word would throw to the caller. Context
     * is needed on every path except success, since those read string resources.
     */
    public LookupResult lookupWord(String word, Context context) {
        String normalizedWord = normalizeWord(word);

        HttpURLConnection conn = null;
        LookupResult lr;

        try {

            // Null here means no hash key is configured; control then falls through to the general
            // error below.
            String queryUrl = buildDefinitionUrl(normalizedWord);
            if (queryUrl != null) {
                conn = openConnection(queryUrl, "");
                int responseCode = conn.getResponseCode();
                // check the response
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String response = readResponse(conn);
                    JSONArray jsonArray = parseArray(response);
                    Definitions d = new Definitions(jsonArray);
                    // Definitions leaves word null when the array is empty or its first entry has
                    // no word field, so both cases read as not found.
                    if (d.word != null) {
                        lr = new LookupResult(d);
                        return lr;
                    } else {
                        String errorBody = context.getString(R.string.dictionary_error_no_word_found);
                        // Quotes the word as the caller passed it, e.g. Hello gives "Hello"
                        // followed by the resource text.
                        lr = new LookupResult("\"" + word + "\" " + errorBody);
                        return lr;
                    }

                } else {
                    PdfLogger.getInstance().logActionWithValue(1002, "Bad HTTP Request Code: " + Integer.toString(responseCode), 10009);
                }
            }
            // Reached for a missing key or a non-200 status.
            lr = new LookupResult(context.getString(R.string.dictionary_error_general));
            return lr;

        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
            lr = new LookupResult(context.getString(R.string.dictionary_error_general));
            return lr;
        } finally {
            // conn is still null when no URL was built or openConnection threw, so only an opened
            // connection is disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns null when BuildKeys.hasHashKey is false, which lookupWord treats as a general error.
     * The word is form-encoded before it goes into the path between word.json/ and /definitions,
     * so a space becomes a plus sign, e.g. ice cream yields word.json/ice+cream/definitions.
     */
    private String buildDefinitionUrl(String word) {
        try {
            word = URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        if (!BuildKeys.hasHashKey()) {
            return null;
        }

        Uri.Builder uri = Uri.parse(wordnikBaseUrl + "word.json/" + word + "/definitions").buildUpon();

        uri.appendQueryParameter("limit", "20");
        uri.appendQueryParameter("includeRelated", "false");
        uri.appendQueryParameter("sourceDictionaries", "ahd,wordnet,century,wiktionary,webster,");
        uri.appendQueryParameter("useCanonical", "true");
        uri.appendQueryParameter("includeTags", "false");
        uri.appendQueryParameter("api_key", "");

        return uri.build().toString();
    }

    /**
     * Only called after an HTTP 200, since getInputStream throws for error statuses; the whole
     * body is read as one string.
     */
    private String readResponse(HttpURLConnection conn) throws Exception {
        InputStream in = conn.getInputStream();
        return DeviceUtils.readStream(in);
    }

    /**
     * Prepares the connection without connecting: the request is sent by the caller's first
     * getResponseCode. Caching is off so each call reaches the server. Timeouts are 60 s to
     * connect and 300 s to read, and a timeout surfaces as an exception that the public methods
     * log and turn into their failure result.
     */
    HttpURLConnection openConnection(String queryUrl, String verb) throws Exception {
        URL u = new URL(queryUrl);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod(verb);
        conn.setUseCaches(false);
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(300000);
        conn.setDoInput(true);

        return conn;
    }

    /**
     * Wraps JSONException in a plain Exception so callers handle every failure in their single
     * catch.
     */
    static JSONObject parseObject(String response) throws Exception {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
        } catch (JSONException e) {
            throw new Exception(e);
        }
        return jsonObj;
    }

    /**
     * Used for definitions replies, whose top level must be a JSON array; an object or other body
     * fails here and lookupWord returns its general error.
     */
    static JSONArray parseArray(String response) throws Exception {
        JSONArray jsonObj;
        try {
            jsonObj = new JSONArray(response);
        } catch (JSONException e) {
            throw new Exception(e);
        }
        return jsonObj;
    }

    /**
     * Lowercases with the default locale, e.g. Hello becomes hello; a null word throws
     * NullPointerException.
     */
    private String normalizeWord(String word) {
        return word.toLowerCase().replaceAll("", "");
    }

    /**
     * Returns null when hasApiKey is false. An empty sourceLang leaves out the source parameter,
     * and Translation then reads detectedSourceLanguage from the reply instead of echoing
     * fromLang. sourceLang must be non-null, since equals is called on it.
     */
    private String buildTranslateUrl(String text, String targetLang, String sourceLang) {
        if (!BuildKeys.hasApiKey()) {
            return null;
        }
        Uri.Builder uri = Uri.parse(translateBaseUrl).buildUpon();
        if (!sourceLang.equals("")) {
            uri.appendQueryParameter("source", sourceLang);
        }
        uri.appendQueryParameter("key", "")
                .appendQueryParameter("target", targetLang)
                .appendQueryParameter("", text)
                .appendQueryParameter("format", "text");
        return uri.build().toString();
    }

    /**
     * Adds a languages path segment to the translate base URL; a missing API key returns null,
     * which makes fetchLanguages return null.
     */
    private String buildLanguagesUrl(String targetLang) {
        if (!BuildKeys.hasApiKey()) {
            return null;
        }
        Uri.Builder uri = Uri.parse(translateBaseUrl).buildUpon().appendPath("languages");
        uri.appendQueryParameter("key", "")
                .appendQueryParameter("target", targetLang);
        return uri.build().toString();
    }

    /**
     * Returns the parsed list on HTTP 200, or null for a missing key, another status or any
     * exception, and parseLanguages also gives null for a malformed body. An empty languages array
     * yields an empty list, so callers must tell null apart from empty.
     */
    public List<Language> fetchLanguages(String targetLang) {

        HttpURLConnection conn = null;
        List<Language> languages = null;

        try {

            String queryUrl = buildLanguagesUrl(targetLang);
            if (queryUrl != null) {
                conn = openConnection(queryUrl, "");
                int responseCode = conn.getResponseCode();

                // check the response
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String response = readResponse(conn);
                    JSONObject jsonObject = parseObject(response);
                    languages = parseLanguages(jsonObject);
                    return languages;

                } else {
                    PdfLogger.getInstance().logActionWithValue(1002, "Bad HTTP Request Code: " + Integer.toString(responseCode), 10010);
                }
            }

            return languages;
        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
            return languages;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Expects data.languages to be an array of objects with language and name fields. Any missing
     * field or wrong type throws, and the whole list is then discarded for null instead of a
     * partial list; entries otherwise keep the reply's order.
     */
    private List<Language> parseLanguages(JSONObject jsonObject) {
        List<Language> languages = new ArrayList<>();

        try {
            JSONObject dataObj = jsonObject.getJSONObject("data");

            JSONArray languagesArr = dataObj.getJSONArray("languages");
            for (int i = 0; i < languagesArr.length(); i++) {
                JSONObject langObj = languagesArr.getJSONObject(i);
                String code = langObj.getString("language");
                String name = langObj.getString("name");

                Language language = new Language();
                language.setCode(code);
                language.setName(name);
                languages.add(language);
            }
        } catch (Exception e) {
            languages = null;
        }
        return languages;
    }


    /**
     * Returns a filled Translation on HTTP 200, an error Translation on HTTP 403 whose message is
     * exactly Daily Limit Exceeded, and null in every other case: no key, other statuses, a 200
     * body lacking either field, other 403 messages, or exceptions.
     */
    public Translation translate(String text, String fromLang, String targetLang, Context context) {
        HttpURLConnection conn = null;
        Translation translation = null;
        try {
            String queryUrl = buildTranslateUrl(text, targetLang, fromLang);
            if (queryUrl != null) {
                conn = openConnection(queryUrl, "");
                int responseCode = conn.getResponseCode();
                // check the response
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String response = readResponse(conn);
                    JSONObject jsonObject = parseObject(response);
                    Translation result = new Translation(jsonObject, fromLang);
                    String translatedText = result.getTranslatedText();
                    // The JSON constructor swallows parse errors and leaves fields null, so this
                    // check is what catches an unusable 200 body; such a reply falls through to
                    // return null.
                    if (result.getSourceLanguage() != null && translatedText != null) {
                        return result;
                    }
                } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    // For 403 the body comes from the error stream, because getInputStream throws
                    // on this status; the JSON must hold error.message or the parse throws into
                    // the catch below.
                    InputStream in = conn.getErrorStream();
                    String errorBody = IOUtils.toString(in, "UTF-8");
                    IOUtils.closeQuietly(in);
                    JSONObject jsonObject = parseObject(errorBody);
                    JSONObject errorObj = jsonObject.getJSONObject("error");
                    String message = errorObj.getString("message");
                    // Matched exactly; any other forbidden message is only logged.
                    if (message.equals("Daily Limit Exceeded")) {
                        // The two resource strings are joined without a separator.
                        errorBody = context.getString(R.string.translator_error_daily_limit_reached)
                                + context.getString(R.string.translator_error_limit_reached_body);
                        translation = new Translation(errorBody,
                                context.getString(R.string.translator_error_user_limit_reached_title),
                                true);
                        return translation;
                    }
                    PdfLogger.getInstance().logActionWithValue(1002, "Bad HTTP Request Code: " + Integer.toString(responseCode), 10010);

                } else {
                    PdfLogger.getInstance().logActionWithValue(1002, "Bad HTTP Request Code: " + Integer.toString(responseCode), 10010);
                }
            }

            return translation;

        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
            return translation;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Both fields start empty, not null. Non-static, so code outside needs a LookupClient instance
     * to create one.
     */
    public class Language {
        private String name = "";
        private String code = "";

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Holds either a translation (text and source language) or an error (message and title);
     * isError tells which pair is set.
     */
    public class Translation {
        private String translatedText;
        private String sourceLanguage;
        private boolean error = false;
        private String errorMessage;
        private String errorTitle;

        /**
         * The flag decides what the two strings mean: true stores them as message and title, false
         * as translated text and source language. A null flag throws on unboxing.
         */
        public Translation(String errorMessage, String errorTitle, Boolean error) {
            this.error = error;
            if (error) {
                this.errorMessage = errorMessage;
                this.errorTitle = errorTitle;
            } else {
                this.translatedText = errorMessage;
                this.sourceLanguage = errorTitle;
            }

        }


        /**
         * Reads only data.translations[0]; an empty array or any missing field leaves the
         * remaining fields null without throwing, which translate then checks. With an empty
         * fromLang the source is taken from detectedSourceLanguage, otherwise fromLang is kept as
         * given.
         */
        public Translation(JSONObject jsonObject, String fromLang) {
            try {
                JSONObject dataObj = jsonObject.getJSONObject("data");

                JSONArray translationsArr = dataObj.getJSONArray("translations");
                if (translationsArr.length() > 0) {
                    JSONObject translationObj = translationsArr.getJSONObject(0);

                    this.translatedText = translationObj.getString("translatedText");
                    if (fromLang.equals("")) {
                        this.sourceLanguage = translationObj.getString("detectedSourceLanguage");
                    } else {
                        this.sourceLanguage = fromLang;
                    }
                }
            } catch (Exception ignored) {

            }
        }

        public String getTranslatedText() {
            return translatedText;
        }

        public String getSourceLanguage() {
            return sourceLanguage;
        }

        public boolean isError() {
            return error;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorTitle() {
            return errorTitle;
        }
    }


    /**
     * Groups the reply's definition texts by part of speech, with word and attribution taken from
     * the first entry.
     */
    public class Definitions {
        private String attribution;
        private ArrayList<String> partsOfSpeech;
        private HashMap<String, ArrayList<String>> definitionsByPart;
        private String word;

        /**
         * An empty array returns before the collections are made, so getPartsOfSpeech and
         * getDefinitionsByPart then return null. An entry lacking partOfSpeech is skipped by the
         * per-entry catch, but one lacking only text still registers its part with no text. E.g.
         * noun/A, verb/B, noun/C give parts [noun, verb] and noun mapped to [A, C].
         */
        public Definitions(JSONArray jsonArray) {

            int length = jsonArray.length();
            if (length == 0) {
                return;
            }
            partsOfSpeech = new ArrayList<>();
            definitionsByPart = new HashMap<>();

            for (int i = 0; i < length; i++) {
                try {
                    JSONObject defObj = jsonArray.getJSONObject(i);
                    if (i == 0 ) {
                        word = defObj.getString("word");
                        attribution = defObj.getString("attributionText");
                    }
                    String partOfSpeech = defObj.getString("partOfSpeech");
                    // The list keeps first-seen order, which the HashMap keys alone would lose.
                    if (!partsOfSpeech.contains(partOfSpeech)) {
                        partsOfSpeech.add(partOfSpeech);
                        definitionsByPart.put(partOfSpeech, new ArrayList<String>());
                    }
                    ArrayList<String> defList = definitionsByPart.get(partOfSpeech);
                    if (defList != null) {
                        defList.add(defObj.getString("text"));
                    }
                } catch (Exception ignored) {
                }
            }
        }

        public String getWord() {
            return word;
        }

        public ArrayList<String> getPartsOfSpeech() {
            return partsOfSpeech;
        }

        public HashMap<String, ArrayList<String>> getDefinitionsByPart() {
            return definitionsByPart;
        }

        public String getAttribution() {
            return attribution;
        }
    }

    /**
     * Success true carries definitions, success false carries an error message, and the other
     * field stays null.
     */
    public class LookupResult {
        private Definitions definitions;
        private Boolean success;
        private String errorMessage;

        public LookupResult(String errorMessage) {
            this.errorMessage = errorMessage;
            this.success = false;
        }

        public LookupResult(Definitions definitions) {
            this.definitions = definitions;
            this.success = true;
        }

        public Definitions getDefinitions() {
            return definitions;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Boolean getSuccess() {
            return success;
        }
    }
}
