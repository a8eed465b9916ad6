/*
 * Receives onStatus updates from the dispatcher in place of its folder-selection and error-dialog
 * handling.
 */
package app.onedrive;

public interface ProgressCallback {
    void onProgressUpdate(boolean success, boolean canceled, String newFolderId);
}
