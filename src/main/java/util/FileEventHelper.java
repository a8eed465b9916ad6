package util;

/**
 * Events of watched folders, as DirectoryWatcher reports them.
 */
public class FileEventHelper {

    public interface OnFileEventListener {
        /**
         * @param path  full path of the file the event is about
         * @param event the FileObserver event bits
         */
        void onFileEvent(String path, int event);
    }
}
