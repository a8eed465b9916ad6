// Stand-in for the dictionary and translation APIs that app/lookup/LookupClient calls: word
// definitions (GET .../v4/word.json/WORD/definitions, a JSON array of word, partOfSpeech, text,
// attributionText), translation (GET .../language/translate/v2?key&source&target&format and the
// text, answering data.translations[].translatedText and detectedSourceLanguage, 403 "Daily Limit
// Exceeded" past a daily character budget per key) and the language list (.../v2/languages,
// data.languages[].language and name). It answers from its own dictionary and word glossary,
// which addDefinition and addTranslation fill; requests without a key are refused.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LookupServer extends LoopbackServer {
    private static final String DICTIONARY = "/v4/word.json/";
    private static final String TRANSLATE = "/language/translate/v2";
    private static final List<String> TRANSLATE_PARAMS = Arrays.asList("key", "source", "target", "format");
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private final Map<String, List<String[]>> definitions = new LinkedHashMap<>();
    /** language, then lower-case word, then target language, then its translation */
    private final Map<String, Map<String, Map<String, String>>> glossary = new TreeMap<>();
    private final Map<String, Integer> usedToday = new LinkedHashMap<>();
    private LocalDate day = LocalDate.now();
    private int dailyLimit = 500000;

    /** The dictionary base URL (the client's definitions constant). */
    public String dictionaryUrl() {
        return origin() + "/v4/";
    }

    /** The translation base URL (the client's translate constant). */
    public String translateUrl() {
        return origin() + TRANSLATE + "?";
    }

    public synchronized void addDefinition(String word, String partOfSpeech, String text) {
        String key = word.toLowerCase(Locale.ROOT);
        if (!definitions.containsKey(key)) {
            definitions.put(key, new ArrayList<String[]>());
        }
        definitions.get(key).add(new String[]{word, partOfSpeech, text});
    }

    /** A glossary pair, usable both ways. */
    public synchronized void addTranslation(String language, String word, String otherLanguage, String otherWord) {
        entry(language, word).put(otherLanguage, otherWord);
        entry(otherLanguage, otherWord).put(language, word);
    }

    /** Characters one key may translate per day. */
    public synchronized void setDailyLimit(int characters) {
        dailyLimit = characters;
    }

    @Override
    protected synchronized void serve(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (!ex.getRequestMethod().equals("GET")) {
            sendJson(ex, 405, error(405, "only GET"));
        } else if (path.startsWith(DICTIONARY) && path.endsWith("/definitions")) {
            if (empty(q.get("api_key"))) {
                sendJson(ex, 401, error(401, "unauthorized"));
                return;
            }
            String word = path.substring(DICTIONARY.length(), path.length() - "/definitions".length());
            define(ex, "true".equals(q.get("useCanonical")) ? word.toLowerCase(Locale.ROOT) : word, q.get("limit"));
        } else if (path.equals(TRANSLATE) || path.equals(TRANSLATE + "/languages")) {
            if (empty(q.get("key"))) {
                sendJson(ex, 400, error(400, "API key not valid"));
            } else if (empty(q.get("target"))) {
                sendJson(ex, 400, error(400, "Required parameter: target"));
            } else if (path.equals(TRANSLATE)) {
                translate(ex, q);
            } else {
                languages(ex, q.get("target"));
            }
        } else {
            sendJson(ex, 404, error(404, "not found"));
        }
    }

    private void define(HttpExchange ex, String word, String limit) throws Exception {
        int max = limit == null || !limit.matches("\\d{1,6}") ? 20 : Integer.parseInt(limit);
        JsonArray result = new JsonArray();
        List<String[]> found = definitions.get(word.toLowerCase(Locale.ROOT));
        if (found != null) {
            for (String[] d : found.subList(0, Math.min(max, found.size()))) {
                JsonObject item = new JsonObject();
                item.addProperty("word", d[0]);
                item.addProperty("partOfSpeech", d[1]);
                item.addProperty("text", d[2]);
                item.addProperty("attributionText", "from the stand-in dictionary");
                result.add(item);
            }
        }
        sendJson(ex, 200, result);
    }

    private void translate(HttpExchange ex, Map<String, String> q) throws Exception {
        String text = null;
        // Any parameter outside the four listed names is taken as the text, whatever its name, and
        // only one text is translated per request; the real translation API reads the text from q
        // and answers one translation for each q given.
        for (Map.Entry<String, String> param : q.entrySet()) {
            if (!TRANSLATE_PARAMS.contains(param.getKey())) {
                text = param.getValue();
                break;
            }
        }
        if (text == null) {
            sendJson(ex, 400, error(400, "Required parameter: q"));
            return;
        }
        if (!LocalDate.now().equals(day)) {
            day = LocalDate.now();
            usedToday.clear();
        }
        String key = q.get("key");
        int used = usedToday.containsKey(key) ? usedToday.get(key) : 0;
        if (used + text.length() > dailyLimit) {
            sendJson(ex, 403, error(403, "Daily Limit Exceeded"));
            return;
        }
        usedToday.put(key, used + text.length());

        String target = q.get("target");
        String source = empty(q.get("source")) ? detect(text) : q.get("source");
        Matcher m = WORD.matcher(text);
        StringBuffer translated = new StringBuffer();
        while (m.find()) {
            String word = m.group();
            Map<String, String> known = glossary.containsKey(source) ? glossary.get(source).get(word.toLowerCase(Locale.ROOT)) : null;
            String other = known == null ? null : known.get(target);
            if (other != null && Character.isUpperCase(word.charAt(0)) && !other.isEmpty()) {
                other = Character.toUpperCase(other.charAt(0)) + other.substring(1);
            }
            m.appendReplacement(translated, Matcher.quoteReplacement(other == null ? word : other));
        }
        m.appendTail(translated);

        JsonObject item = new JsonObject();
        item.addProperty("translatedText", translated.toString());
        if (empty(q.get("source"))) {
            item.addProperty("detectedSourceLanguage", source);
        }
        JsonArray translations = new JsonArray();
        translations.add(item);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject result = new JsonObject();
        result.add("data", data);
        sendJson(ex, 200, result);
    }

    /** The glossary's languages, named in the target language. */
    private void languages(HttpExchange ex, String target) throws Exception {
        JsonArray languages = new JsonArray();
        for (String code : glossary.keySet()) {
            JsonObject language = new JsonObject();
            language.addProperty("language", code);
            language.addProperty("name", new Locale(code).getDisplayLanguage(new Locale(target)));
            languages.add(language);
        }
        JsonObject data = new JsonObject();
        data.add("languages", languages);
        JsonObject result = new JsonObject();
        result.add("data", data);
        sendJson(ex, 200, result);
    }

    /** The glossary language that knows most of the text's words; "und" when none does. */
    private String detect(String text) {
        String best = "und";
        int bestCount = 0;
        for (Map.Entry<String, Map<String, Map<String, String>>> language : glossary.entrySet()) {
            int count = 0;
            Matcher m = WORD.matcher(text);
            while (m.find()) {
                if (language.getValue().containsKey(m.group().toLowerCase(Locale.ROOT))) {
                    count++;
                }
            }
            if (count > bestCount) {
                best = language.getKey();
                bestCount = count;
            }
        }
        return best;
    }

    private Map<String, String> entry(String language, String word) {
        if (!glossary.containsKey(language)) {
            glossary.put(language, new LinkedHashMap<String, Map<String, String>>());
        }
        Map<String, Map<String, String>> words = glossary.get(language);
        String key = word.toLowerCase(Locale.ROOT);
        if (!words.containsKey(key)) {
            words.put(key, new LinkedHashMap<String, String>());
        }
        return words.get(key);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", inner);
        return error;
    }
}
