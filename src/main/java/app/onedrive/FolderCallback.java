/*
 * Receives the id and name of a folder chosen through the OneDrive dispatcher.
 */
package app.onedrive;

public interface FolderCallback {
    void onFolderSelected(String folderId, String folderName);
}
