/*
 * Uploads a locally edited copy of a Drive file back to Drive, or discards a given DriveContents,
 * on a connected Drive client. The second constructor takes the local file, the byte length the
 * Drive copy had before editing, and flags for progress display and deleting the local copy. The
 * caller attaches an activity before execute so that onPreExecute has a dialog to show. The
 * background step opens the Drive file read-write, writes the local tail and truncates, then
 * commits. onPostExecute saves or clears the local path as a pending backup, and detach deletes
 * the local file only after a successful run.
 */
package gdrive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import util.AppLogger;
import util.AppPreferences;

public class EditDriveFileTask extends DriveClientTask {

    private static final String TAG = EditDriveFileTask.class.getName();

    private DriveContents driveContents;
    private Activity activity;
    private boolean showProgress;
    private ProgressDialog progressDialog;
    private File localFile;
    private Context context;
    /**
     * This is the offset at which both the Drive stream and the local file are positioned. It is
     * -1 until the second constructor sets it.
     */
    private long originalLength;
    private boolean deleteBackup;
    /**
     * Set only in onPostExecute; detach reads it to decide whether to delete localFile.
     */
    private boolean uploaded;

    /**
     * The superclass is used as a raw type, so these overrides cast and route to the typed
     * overloads below.
     */
    @Override
    protected Object doInBackgroundConnected(Object[] params) {
        return doInBackgroundConnected((DriveId[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostExecute((Boolean) result);
    }

    /**
     * Discard-only form: with driveContents set, the background step discards it and returns true
     * without touching localFile.
     */
    public EditDriveFileTask(Context context, DriveContents driveContents) {
        super(context);
        this.driveContents = null;
        this.localFile = null;
        this.originalLength = -1;

        this.uploaded = false;

        this.context = context;
        this.driveContents = driveContents;
        this.showProgress = false;
    }

    /**
     * The null and -1 defaults set first are overwritten by the parameters.
     */
    public EditDriveFileTask( Context context, boolean showProgress, File file, boolean deleteBackup, long originalLength) {
        super(context);
        this.driveContents = null;
        this.localFile = null;
        this.originalLength = -1;

        this.uploaded = false;

        this.context = context;
        this.showProgress = showProgress;
        this.localFile = file;
        this.deleteBackup = deleteBackup;
        this.originalLength = originalLength;
    }

    /**
     * Call this before execute. A null activity builds no dialog, so nothing is shown.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        this.showProgressDialog();
    }

    /**
     * Builds the dialog but does not show it. Because the dialog is non-cancelable, only
     * dismissProgressDialog removes it.
     */
    private void showProgressDialog() {
        if (this.activity != null) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setIndeterminate(true);
            // Hide the number and percent labels of the horizontal style
            this.progressDialog.setProgressNumberFormat(null);
            this.progressDialog.setProgressPercentFormat(null);
            this.progressDialog.setTitle(this.context.getString(R.string.cloud_upload_progress_title));
            this.progressDialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only if an attached activity is not finishing and showProgress is
        // true.
        if (this.activity != null && !this.activity.isFinishing() && this.showProgress && this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * Only the first id is used. Returns true when contents are discarded or committed. Returns
     * false when opening, obtaining a descriptor or committing fails, or when any exception is
     * caught.
     */
    protected Boolean doInBackgroundConnected(DriveId... driveIds) {
        DriveFile file = driveIds[0].asDriveFile();
        if (file != null) {
            try {
                if (this.driveContents != null) {
                    AppLogger.INSTANCE.debug(TAG, "start EditDriveFileContentsAsyncTask close DriveContents");
                    this.driveContents.discard(this.getGoogleApiClient());
                    return true;
                } else {
                    AppLogger.INSTANCE.debug(TAG, "start EditDriveFileContentsAsyncTask commit or close DriveContents");
                    // await blocks, which is acceptable here because this runs on the background
                    // thread.
                    DriveApi.DriveContentsResult result_contents = file.open(this.getGoogleApiClient(), DriveFile.MODE_READ_WRITE, null).await();
                    if (!result_contents.getStatus().isSuccess()) {
                        return false;
                    }

                    DriveContents contents = result_contents.getDriveContents();
                    // The upload depends on showProgress as well as the file existing. Otherwise
                    // the contents are discarded and the result is still true, so onPostExecute
                    // clears the saved backup path.
                    if (this.showProgress && this.localFile.exists()) {
                        ParcelFileDescriptor fileDescriptor = null;
                        FileInputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        RandomAccessFile localFileReader = null;

                        try {
                            fileDescriptor = contents.getParcelFileDescriptor();
                            if (fileDescriptor == null) {
                                return false;
                            }

                            inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                            long seekPosition = this.originalLength;
                            AppLogger.INSTANCE.debug(TAG, "drive | originalLength: " + this.originalLength + " | stream: " + inputStream.available() + " | localLength: " + this.localFile.length());
                            long localLength = this.localFile.length();
                            // Example: with originalLength 1000 and a 1500-byte local file, both
                            // sides are positioned at 1000 and 500 bytes remain. With
                            // originalLength 1600, this throws before anything is written.
                            if (seekPosition > localLength) {
                                throw new Exception("Original file size is bigger than saved file size. Something went wrong");
                            }

                            // The input and output streams share one descriptor and therefore one
                            // file offset. Skipping here is what makes the output stream start
                            // writing at seekPosition.
                            if (inputStream.skip(seekPosition) != seekPosition) {
                                throw new Exception("Could not seek to size. Something went wrong");
                            }

                            // Only the part appended after the original length is written back
                            outputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                            localFileReader = new RandomAccessFile(this.localFile, "r");
                            localFileReader.seek(seekPosition);
                            long actualWriteSize = af.a(localFileReader, outputStream);
                            // Truncating to localLength makes the Drive copy exactly as long as
                            // the local file, dropping any bytes past it.
                            outputStream.getChannel().truncate(localLength);
                            AppLogger.INSTANCE.debug(TAG, "seek to position: " + seekPosition + " | sizeToWrite is: " + (localLength - seekPosition) + " | actualWriteSize is: " + actualWriteSize + " | truncate to: " + localLength);
                            // A failed commit is logged and returned as false; onPostExecute then
                            // keeps the local path.
                            boolean status2 = contents.commit(this.getGoogleApiClient(), null).await().getStatus().isSuccess();
                            AppLogger.INSTANCE.debug(TAG, "Commit: " + Boolean.toString(status2));
                            if (!status2) {
                                PdfLogger.getInstance().logActionWithValue(1, "[ERROR] Failed to commit to Google Drive", 10004);
                                AppLogger.INSTANCE.debug(TAG, "Failed to commit to Google Drive");
                            }

                            return status2;
                        } catch (OutOfMemoryError e) {
                            contents.discard(this.getGoogleApiClient());
                            PdfLogger.getInstance().logActionWithValue(1, "[ERROR] Failed to commit to Google Drive", 10004);
                            return false;
                        } catch (Exception e) {
                            contents.discard(this.getGoogleApiClient());
                            String errorMessage = "";
                            if (e.getMessage() != null) {
                                errorMessage = e.getMessage();
                            }
                            PdfLogger.getInstance().logError(e);

                            PdfLogger.getInstance().logActionWithValue(1, "[ERROR] Failed to commit to Google Drive" + errorMessage, 10004);
                            return false;
                        } finally {
                            // Runs on every exit from the try, including the early false when
                            // there is no descriptor. An IOException from close reaches the outer
                            // catch.
                            if (localFileReader != null) {
                                localFileReader.close();
                            }

                            af.a(inputStream);
                            af.a(outputStream);
                            af.a(fileDescriptor);
                        }
                    } else {
                        contents.discard(this.getGoogleApiClient());
                        AppLogger.INSTANCE.debug(TAG, "Discard");
                        return true;
                    }
                }
            } catch (Exception e) {
                // The message records which path was taken, whether driveContents was given or
                // not. The method then falls through to false.
                String errorMessage = "";
                if (e.getMessage() != null) {
                    errorMessage = " : " + (this.driveContents != null ? "mDriveContents != null ===> " : "mDriveContents == null ===> ") + e.getMessage();
                }
                PdfLogger.getInstance().logActionWithValue(1, "[ERROR] Failed to commit to Google Drive" + errorMessage, 10004);
                AppLogger.INSTANCE.debug(TAG, "Failed to commit to Google Drive" + errorMessage);
                PdfLogger.getInstance().logError(e);
            }
        }
        return false;
    }

    protected void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        this.dismissProgressDialog();
        // The flag is reset on every run. A null status, or a null localFile from the discard-only
        // constructor, leaves the saved path untouched.
        this.uploaded = false;
        if (status != null && this.localFile != null) {
            if (status) {
                this.uploaded = true;
                // Success clears the stored backup path; failure stores the local path instead.
                AppPreferences.setGdriveBackupFilePath(this.context, "");
            } else {
                AppPreferences.setGdriveBackupFilePath(this.context, this.localFile.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.dismissProgressDialog();
    }

    public void detach() {
        this.activity = null;
        this.dismissProgressDialog();
        // The file is deleted only if onPostExecute has already seen success and deleteBackup is
        // true. Detaching before the task finishes keeps the file.
        if (this.deleteBackup && this.uploaded) {
            AppLogger.INSTANCE.debug(TAG, "Delete Drive backup file");
            this.localFile.delete();
        }

    }

    /**
     * Any exception while dismissing is swallowed. Nulling the field makes later calls do nothing.
     */
    private void dismissProgressDialog() {
        try {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }

                this.progressDialog = null;
            }
        } catch (Exception ignored) {

        }

    }
}
