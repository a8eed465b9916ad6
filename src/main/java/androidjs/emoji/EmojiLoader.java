/*
 * Groups emoji keys by category: it reads a UTF-8 JSON raw resource mapping each emoji key to a
 * category name, then looks up each key from EmojiDrawableMap in that JSON. loadEmojiJson supplies
 * the JSON, getNullableString does each lookup and turns any failure into null, and
 * groupEmojisByCategory skips emojis whose lookup gives null.
 */
package androidjs.emoji;

import android.content.Context;

import com.ixlefen.EmojiDrawableMap;
import com.pdf.reader.viewer.scanner.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import util.UsageTracker;

public class EmojiLoader {

    public static JSONObject loadEmojiJson(Context context) {
        final InputStream inputStream = context.getResources().openRawResource(R.raw.emoji_category);

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            // Each read fills up to 1024 chars; -1 marks end of stream.
            while ((n = r.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception ex) {
            // A read failure is only logged, so whatever text was read before it is still parsed
            // below.
            UsageTracker.getInstance().logError(ex);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        String objectJson = writer.toString();
        JSONObject emojiJson = null;
        try {
            if (objectJson != null) {
                // Malformed text makes the constructor throw; that exception is swallowed unlogged
                // and null is returned.
                emojiJson = new JSONObject(objectJson);
            }
        } catch (JSONException e) {
        }
        return emojiJson;
    }

    public static String getNullableString(JSONObject jsonObject, String propertyName) {
        try {
            // A missing key makes get throw JSONException, and a null jsonObject throws
            // NullPointerException; both are logged and give null, so if loading failed, every
            // emoji logs one error.
            if (jsonObject.get(propertyName) != null) {
                return jsonObject.getString(propertyName);
            }
        } catch (Exception e) {
            UsageTracker.getInstance().logError(e);
        }
        return null;
    }

    public static HashMap<String, ArrayList<String>> groupEmojisByCategory(Context context) {
        HashMap<String, ArrayList<String>> emojiCategoryGroups = new HashMap<String, ArrayList<String>>(8);

        // Load JSON
        JSONObject emojiCategoryJson = loadEmojiJson(context);

        for (String emoji : EmojiDrawableMap.getEmojiDrawables().keySet()) {
            // Null means no category entry or no JSON, and the emoji goes into no group.
            String category = getNullableString(emojiCategoryJson, emoji);
            if (category == null) {
                continue;
            }

            // A category's list is created on its first emoji; order inside each list follows the
            // key set's iteration order.
            ArrayList<String> categoryList = emojiCategoryGroups.get(category);
            if (categoryList == null) {
                categoryList = new ArrayList<String>();
                emojiCategoryGroups.put(category, categoryList);
            }
            categoryList.add(emoji);
        }

        return emojiCategoryGroups;
    }
}
