/*
 * Keeps one process-wide manager that starts and tracks the latest EditDriveFileTask, with a
 * lazily created string map of extras stored alongside. Call setActivity before startEdit, because
 * startEdit attaches whatever activity is stored at that moment. detach clears that activity and
 * forwards to the last task started.
 */
package gdrive;

import android.app.Activity;
import android.content.Context;

import com.zalratec.android.gms.drive.DriveId;

import java.io.File;
import java.util.HashMap;

public class DriveTaskManager {

    private static final String TAG = DriveTaskManager.class.getName();

    private EditDriveFileTask task;
    private Activity activity;
    private HashMap<String, String> extras;

    public static DriveTaskManager getInstance() {
        return DriveTaskManager.SingletonHolder.INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void putExtra(String key, String value) {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }

        this.extras.put(key, value);
    }

    public void removeExtra(String key) {
        if (this.extras != null) {
            this.extras.remove(key);
        }
    }

    public String getExtra(String key) {
        // Returns null both before any putExtra and when the key is absent.
        return this.extras == null ? null : this.extras.get(key);
    }

    /**
     * Each call replaces the tracked task, so detach only reaches the most recent one. driveId
     * must be a string that DriveId.decodeFromString accepts.
     */
    public void startEdit(Context context, boolean showProgress, File file, boolean deleteBackup, String driveId, long originalLength) {
        this.task = new EditDriveFileTask(context, showProgress, file, deleteBackup, originalLength);
        this.task.attachActivity(this.activity);
        this.task.execute(new DriveId[]{DriveId.decodeFromString(driveId)});
    }

    public void detach() {
        this.activity = null;
        // Before the first startEdit, task is null, so only the activity is cleared.
        if (this.task != null) {
            this.task.detach();
        }

    }

    private DriveTaskManager() {
    }

    /**
     * The nested class is initialized only on first access to INSTANCE. The manager is therefore
     * created once, lazily, under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        private static final DriveTaskManager INSTANCE = new DriveTaskManager();
    }
}
