package gdrive;

import android.content.Context;

import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.drive.Metadata;

import util.AppLogger;

/**
 * An AsyncTask that fetches the metadata of a Drive File and, unless only the metadata is
 * requested, opens its contents in the given mode and hands them to the callback.
 */
public class RetrieveDriveFileTask extends DriveClientTask { //2 callback cho rieng viec lay metadata va hoac lay content

    private static final String TAG             = RetrieveDriveFileTask.class.getName();

    private boolean             metadataOnly    = false;
    private DriveId             driveId;

    // 1 of them to callback
    private MetadataCallback    metadataCallback;
    private ContentsCallback    callback;

    private int                 openMode;
    private String              fileName;
    private Metadata            metadata;

    /**
     * Interface to receive the contents from Drive, upon request of via the execution of this asynctask.
     * When {@link #onContents(int, com.zalratec.android.gms.drive.DriveContents, com.zalratec.android.gms.drive.Metadata, String)} is called, the
     * application takes ownership of the DriveContents object and is responsible for closing it.
     */
    public interface ContentsCallback {
        /**
         * The task succeeded in opening the contents.
         * Override this to do something with the contents object.
         * @param openMode The mode in which the file was opened.
         * @param contents The {@link DriveContents} produced by opening the file.
         * @param metadata The {@link Metadata} associated with the opened file.
         */
        void onContents(int openMode, DriveContents contents, Metadata metadata, String filePath);

        /**
         * The task hit an error or had no contents.
         * Override this to do something with the driveId of the file to which contents
         * could not be retrieved.
         * @param driveIdStr A string representation of the {@link DriveId} that could not be found.
         */
        void onNoContents(String driveIdStr);
    }

    public interface MetadataCallback{
        void onMetadata(Metadata metadata);
    }

    /**
     * Typed bridge: params is passed on as a Void array.
     */
    @Override
    protected Object doInBackgroundConnected(Object[] params) {
        return doInBackgroundConnected((Void[]) params);
    }

    /**
     * The result is either the opened contents or null.
     */
    @Override
    protected void onPostExecute(Object driveContents) {
        deliverContents((DriveContents) driveContents);
    }

    /**
     * filePath is handed back unchanged to onContents.
     */
    public RetrieveDriveFileTask(Context context, int openMode, String filePath, DriveId driveId) {

        super(context);

        this.openMode = openMode;
        this.fileName = filePath;
        this.driveId = driveId;
    }

    /**
     * Set whether, instead of retrieving file contents, only the associated metadata should be
     * retrieved
     * @param metadataOnly True if only the {@link Metadata} are requested.
     */
    public void setMetadataOnly(boolean metadataOnly) {
        this.metadataOnly = metadataOnly;
    }

    /**
     * Set the {@link ContentsCallback} to receive the contents data when
     * it is retrieved.
     * @param callback The callback that will receive the contents upon retrieval.
     */
    public void setCallback(ContentsCallback callback) {
        this.callback = callback;
    }

    public void setMetadataCallback(MetadataCallback callback) {
        this.metadataCallback = callback;
    }

    /**
     * Returns null when driveId is null, when fetching the metadata fails, when only metadata is
     * requested, or when opening fails. The metadata field is set before opening, so it is
     * available even when no contents are returned.
     */
    protected DriveContents doInBackgroundConnected(Void... params) {

        AppLogger.INSTANCE.debug(TAG, "start RetrieveDriveFileContentsAsyncTask mode: " + openMode);

        if ( driveId == null ){

            return null;

        } else {

            DriveFile driveFile = driveId.asDriveFile();

            // Retrieve the Metadata associated.
            DriveResource.MetadataResult metaResult = driveFile.getMetadata(getGoogleApiClient()).await();
            if (!metaResult.getStatus().isSuccess()) {

                AppLogger.INSTANCE.debug(TAG, "Problem while trying to fetch metadata");

                return null;

            }

            metadata = metaResult.getMetadata();

            AppLogger.INSTANCE.debug(TAG, "Metadata successfully fetched. Title: " +  metadata.getTitle());

            // Returning null here sends deliverContents down the metadata branch.
            if (metadataOnly) {
                return null;
            }

            DriveApi.DriveContentsResult contentsResult = driveFile.open(getGoogleApiClient(), openMode, null).await();

            if (!contentsResult.getStatus().isSuccess()) {
                return null;
            }

            return contentsResult.getDriveContents();
        }
    }

    /**
     * Provide the contents to the caller's callback
     * @param contents the contents to provide.
     */
    protected void deliverContents(DriveContents contents) {
        AppLogger.INSTANCE.debug(TAG, "finished RetrieveDriveFileContentsAsyncTask");
        // Metadata-only requests go to the MetadataCallback; everything else needs a ContentsCallback.
        if ( metadataOnly && metadata != null ) {
            if ( metadataCallback != null ) {
                metadataCallback.onMetadata(metadata);
            }
        } else if ( callback != null ) {
            if (contents != null) {
                callback.onContents(openMode, contents, metadata, fileName);
            } else {
                // Passes null when no driveId was given.
                callback.onNoContents(this.driveId == null ? null : this.driveId.encodeToString());
            }
        }
    }
}
