/*
 * Watches a set of directories for entries created, deleted or moved in or out, and reports each
 * event with its full path to one listener. When startWatching runs, each path given to
 * setPendingPaths gets its own inner observer. Each inner observer prefixes its directory to the
 * relative name and routes the event through the outer onEvent, which filters it and forwards it.
 * setPendingPaths must come before startWatching, and stopWatching clears the pending paths, so a
 * restart needs them set again.
 */
package util;

import android.os.FileObserver;

import com.LogCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class DirectoryWatcher extends FileObserver {

    private static final String TAG = DirectoryWatcher.class.getName();

    // event worthy of attention
    public static int eventMask = FileObserver.CREATE |
            FileObserver.DELETE |
            FileObserver.MOVED_FROM |
            FileObserver.MOVED_TO;

    private Stack<String> pendingPaths;
    private int mask;
    private FileEventHelper.OnFileEventListener listener;
    private List<DirectoryWatcher.WatchObserver> childObservers;

    public DirectoryWatcher(String dirPath, int eventMask, FileEventHelper.OnFileEventListener listener) {
        super(dirPath, eventMask);

        mask = eventMask;
        this.listener = listener;
        pendingPaths = new Stack<>();
    }

    @Override
    public void startWatching() {
        LogCenter.logString("devuser: watching");
        // The body runs only when no children exist, so a repeat call without stopWatching does
        // nothing. It never starts this observer's own watch on dirPath, and popping the stack
        // builds the children in reverse list order.
        if (childObservers == null) {
            childObservers = new ArrayList<>();
            while (!pendingPaths.empty()) {
                String path = pendingPaths.pop();
                AppLogger.INSTANCE.info(TAG, "start watching: " + path);
                DirectoryWatcher.WatchObserver observer = new DirectoryWatcher.WatchObserver(path, mask);
                childObservers.add(observer);
            }

            for (int i = 0; i < childObservers.size(); i++) {
                childObservers.get(i).startWatching();
            }
        }
    }

    @Override
    public void stopWatching() {
        AppLogger.INSTANCE.info(TAG, "stop watching");
        if (childObservers != null) {
            for (int i = 0; i < childObservers.size(); i++) {
                childObservers.get(i).stopWatching();
            }
            childObservers.clear();
            childObservers = null;
            pendingPaths.clear();
        }
    }

    public void setPendingPaths(ArrayList<String> paths) {
        pendingPaths.clear();
        pendingPaths.addAll(paths);
    }

    /**
     * Reads childObservers, so it is meant for the span between startWatching and stopWatching.
     */
    public void logWatchers(String tag) {
        for (int i = 0 ; i < childObservers.size(); i++) {
            AppLogger.INSTANCE.info(tag, "mObserver path = " + childObservers.get(i).watchedPath);
        }
        AppLogger.INSTANCE.info(tag, "mObserver size = " + childObservers.size());
    }

    @Override
    public void onEvent(int event, String path) {
        AppLogger.INSTANCE.debug(TAG, "onEvent: " + path);
        String[] parts = path.split("/");

        // A child event with no name gives a path ending in "null" through string concatenation,
        // and such events are dropped here.
        if (!parts[parts.length - 1].equals("null")) {
            listener.onFileEvent(path, event);
        }
    }

    private class WatchObserver extends FileObserver {

        private String watchedPath;

        public WatchObserver(String path, int monitoredEvents) {
            super(path, monitoredEvents);
            this.watchedPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            String absolutePath = watchedPath + "/" + path;
            DirectoryWatcher.this.onEvent(event, absolutePath);
        }
    }
}
