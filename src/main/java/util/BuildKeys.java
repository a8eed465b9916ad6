package util;

/**
 * Tells whether this build holds the keys of the dictionary and translation services. The
 * sources hold them blank, so requests that need one are not made.
 */
public final class BuildKeys {

    private static final String DICTIONARY_KEY = "";
    private static final String TRANSLATE_KEY = "";

    private BuildKeys() {
    }

    /** Whether the dictionary service key is present. */
    public static boolean hasHashKey() {
        return !DICTIONARY_KEY.isEmpty();
    }

    /** Whether the translation service key is present. */
    public static boolean hasApiKey() {
        return !TRANSLATE_KEY.isEmpty();
    }
}
