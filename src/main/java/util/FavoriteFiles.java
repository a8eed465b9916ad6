/*
 * Exposes one shared FavoriteFiles, configured with a fixed preference key and a limit of 50,
 * which the holder class creates lazily on the first getInstance call.
 */
package util;

/**
 * Users favorite files list.
 */
public class FavoriteFiles extends FavoriteFilesBase {

    protected FavoriteFiles() {
        super("prefs_favorite_files", 50);
    }

    private static class InstanceHolder {

        private static final FavoriteFiles instance = new FavoriteFiles();
    }

    public static FavoriteFiles getInstance() {
        return InstanceHolder.instance;
    }
}
