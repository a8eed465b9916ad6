/*
 * Receives OneDrive results for one activity, passes each to the fragment shown in the container
 * when that fragment implements OneDriveCallback, then adds activity-level handling. Failed
 * authentication, service, listing, stream and status results can show one shared error dialog;
 * its title and OK button are set once in the constructor, and each call replaces only its
 * message. A failed commit shows a notice built from the file name and path instead. A successful
 * stream goes to the OneDriveManager to download. Status updates go to the folder callback and
 * error dialog, or only to the ProgressCallback once one is set.
 */
package app.onedrive;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.WindowManager;

import com.c.a.c.b_2;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

import filemodel.CloudFileInfo;
import util.UsageTracker;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class OneDriveCallbackDispatcher implements OneDriveCallback {

    /**
     * Supplies strings, the dialog context and the fragment manager that is searched for the
     * forwarding target.
     */
    private FragmentActivity activity;
    private AlertDialog.Builder dialogBuilder;
    /**
     * When set, onStatus reports only to this listener and skips the folder callback and the error
     * dialog.
     */
    private ProgressCallback statusListener;
    /**
     * Receives the stream from a successful onStreamResult so it can start the download.
     */
    private OneDriveManager uploader;
    private FolderCallback folderCallback;

    /**
     * Every error path reuses the builder and changes only its message. The listener starts unset,
     * so onStatus first routes to the folder callback and error dialog.
     */
    public OneDriveCallbackDispatcher(FragmentActivity activity, FolderCallback folderCallback, OneDriveManager uploader) {
        this.activity = activity;
        this.uploader = uploader;
        this.folderCallback = folderCallback;
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(activity.getString(R.string.onedrive_error_title));
        dialogBuilder.setPositiveButton(activity.getString(R.string.ok), null);
        this.statusListener = null;
    }

    public void setStatusListener(ProgressCallback listener) {
        statusListener = listener;
    }

    public ProgressCallback getStatusListener() {
        return statusListener;
    }

    /**
     * The fragment is told first. The dialog is then considered only for a failure the caller asks
     * to report through showDialog.
     */
    @Override
    public void onAuthResult(boolean isSuccess, b_2 error, boolean authenticated, boolean showDialog) {

        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onAuthResult(isSuccess, error, authenticated, showDialog);
        }

        if (!isSuccess && showDialog) {
            // A cause message that matches either known login-cancellation text means the user
            // backed out, so nothing is shown. Any other failure, including a null error or a null
            // cause, goes to the dialog.
            if (error != null && error.getCause() != null && error.getCause().getMessage() != null &&
                    (error.getCause().getMessage().equals("The user cancelled the login operation.") ||
                    error.getCause().getMessage().startsWith("User cancelled the flow"))) {
                // the user cancelled the login, no error dialog
            } else {
                // Uses the cause's own message when there is a cause, and otherwise the generic
                // client-error string.
                if (error != null && error.getCause() != null) {
                    dialogBuilder.setMessage(error.getCause().getMessage());
                } else {
                    dialogBuilder.setMessage(activity.getString(R.string.onedrive_client_error_content));
                }

                // Showing a dialog once the activity's window token is no longer valid throws
                // BadTokenException. The exception is logged and does not propagate out of the
                // callback.
                try {
                    dialogBuilder.create().show();
                } catch (WindowManager.BadTokenException e) {
                    UsageTracker.getInstance().logError(e);
                }
            }
        }
    }

    @Override
    public void onServiceError(boolean success, JsonObject jsonObject) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onServiceError(success, jsonObject);
        }

        // Any service failure shows the generic error text; the JSON body itself is not shown.
        if (!success) {
            dialogBuilder.setMessage(activity.getString(R.string.onedrive_generic_error_content));
            try {
                dialogBuilder.create().show();
            } catch (WindowManager.BadTokenException e) {
                UsageTracker.getInstance().logError(e);
            }
        }
    }

    @Override
    public void onListResult(boolean success, String nextLink, ArrayList<CloudFileInfo> items) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onListResult(success, nextLink, items);
        }

        if (!success) {
            dialogBuilder.setMessage(activity.getString(R.string.onedrive_generic_error_content));
            try {
                dialogBuilder.create().show();
            } catch (WindowManager.BadTokenException e) {
                UsageTracker.getInstance().logError(e);
            }
        }
    }

    @Override
    public void onFolderListResult(boolean success, String nextLink, ArrayList<CloudFileInfo> items) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onFolderListResult(success, nextLink, items);
        }

        if (!success) {
            dialogBuilder.setMessage(activity.getString(R.string.onedrive_generic_error_content));
            try {
                dialogBuilder.create().show();
            } catch (WindowManager.BadTokenException e) {
                UsageTracker.getInstance().logError(e);
            }
        }
    }

    @Override
    public void onStreamResult(boolean success, InputStream inputStream, CloudFileInfo cloudPdfFileInfo) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onStreamResult(success, inputStream, cloudPdfFileInfo);
        }

        if (success) {
            // On success the stream is handed to the uploader to download, with its progress dialog.
            uploader.showProgressDialog(uploader.startDownload(inputStream, cloudPdfFileInfo));
        }

        // This check is separate from the branch above, so each call leads to either a download or
        // the error dialog, never both.
        if (!success) {
            dialogBuilder.setMessage(activity.getString(R.string.onedrive_generic_error_content));
            try {
                dialogBuilder.create().show();
            } catch (WindowManager.BadTokenException e) {
                UsageTracker.getInstance().logError(e);
            }
        }
    }

    @Override
    public void onCount(Integer integer) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onCount(integer);
        }
    }

    @Override
    public void onStatus(boolean b, boolean b1, String s, String s2) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onStatus(b, b1, s, s2);
        }

        // With no listener set, a successful status passes s as the folder id and s2 as the folder
        // name to the folder callback.
        if (b && statusListener == null) {
            folderCallback.onFolderSelected(s, s2);
        }

        // The dialog appears only when both flags are false and no listener is set. When b1 is
        // true and b is false, nothing is shown here.
        if (!b && !b1 && statusListener == null) {
            dialogBuilder.setMessage(activity.getString(R.string.onedrive_generic_error_content));
            try {
                dialogBuilder.create().show();
            } catch (WindowManager.BadTokenException e) {
                UsageTracker.getInstance().logError(e);
            }
        }

        // A set listener receives b, b1 and s; s2 is not passed on.
        if (statusListener != null) {
            statusListener.onProgressUpdate(b, b1, s);
        }
    }

    @Override
    public void onProgress(long uploaded, long total) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onProgress(uploaded, total);
        }
    }

    @Override
    public void onCommit(boolean success, File file) {
        // Once the activity is finishing, nothing happens, not even forwarding, so a late commit
        // does not touch a closing screen.
        if (!activity.isFinishing()) {
            OneDriveCallback callback = getCallbackFragment();
            if (callback != null) {
                callback.onCommit(success, file);
            }

            if (!success) {
                // The format string receives the file name twice, the app name and the absolute
                // path. The result is parsed as HTML before it is displayed.
                String errorMessage = activity.getString(R.string.onedrive_notify_failed_commit_message, file.getName(),
                        activity.getString(R.string.app_name), file.getName(), file.getAbsolutePath());

                af.a(activity, Html.fromHtml(errorMessage), "");
            }
        }
    }

    @Override
    public void onFinished(boolean success) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onFinished(success);
        }
    }

    @Override
    public void onResult(boolean success, CloudFileInfo cloudPdfFileInfo) {
        OneDriveCallback callback = getCallbackFragment();
        if (callback != null) {
            callback.onResult(success, cloudPdfFileInfo);
        }
    }

    public OneDriveManager getUploader() {
        return uploader;
    }

    /**
     * Looks up whichever fragment currently occupies the container id, so a fragment swapped in
     * later receives later calls. Returns null when the container is empty or its fragment does
     * not implement OneDriveCallback, and each forward is then skipped.
     */
    private OneDriveCallback getCallbackFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.support.design.R.id.container);
        if (fragment != null && fragment instanceof OneDriveCallback)
            return (OneDriveCallback) fragment;
        return null;
    }
}
