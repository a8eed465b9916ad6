/*
 * Lets the user pick a Drive file and returns its DriveId to the caller. onResume builds and
 * connects the client. The first connection launches the Drive file opener, whose result stores
 * driveId, and the reconnect in the following onResume fetches the file's metadata. The file size
 * goes to a download warning dialog. If the user continues, the file is opened read-only with a
 * progress display; once its contents arrive, the activity finishes with RESULT_OK and the id in
 * the "drive_id" extra. Connection failures may go through the system resolution flow, tracked by
 * isResolving and shouldResolve, which survive recreation.
 */
package gdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GooglePlayServicesUtil;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.drive.Drive;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.drive.Metadata;

import java.util.Locale;

import util.AppLogger;
import util.DeviceUtils;
import util.DownloadWarningDialog;
import util.UsageTracker;

public class GDPickFileWithOpenerActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = GDPickFileWithOpenerActivity.class.getName();

    /**
     * These request codes tell onActivityResult whether a result came from connection resolution
     * or from the file opener.
     */
    private static final int RESOLVE_CONNECTION_REQUEST_CODE = 1;
    private static final int REQUEST_CODE_OPENER = 2;
    private GoogleApiClient apiClient;
    /**
     * True while a resolution activity is showing. A failure that arrives while it is true
     * finishes the activity instead of starting another resolution.
     */
    private boolean isResolving = false;
    /**
     * Cleared once connected, after a declined resolution, or on an unrecoverable error. A
     * connection failure while it is false finishes the activity.
     */
    private boolean shouldResolve = true;
    /**
     * Stays null until the opener returns a file. Whether it is set decides if onConnected opens
     * the picker or fetches metadata.
     */
    private DriveId driveId;
    protected Metadata metadata;

    // progress
    private PendingResult<DriveApi.DriveContentsResult> pendingResult;
    private ProgressBar progressBar;
    private TextView percentageView, bytesView, statusView;
    private LinearLayout contentLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdrive_pick_file);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(af.d(this) ? R.drawable.ic_arrow_forward_white_24dp : R.drawable.ic_arrow_back_white_24dp);
            setSupportActionBar(toolbar);
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }


        // Restores the resolution flags so a recreated activity does not restart a resolution that
        // is in progress or was declined.
        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving");
            shouldResolve = savedInstanceState.getBoolean("should_resolve");
        }

        contentLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The progress layout stays hidden until setLoadingState(true), which runs after
        // connecting with a chosen file.
        contentLayout.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        percentageView = (TextView) findViewById(R.id.percentageProgress);
        bytesView = (TextView) findViewById(R.id.bytesProgress);
        statusView = (TextView) findViewById(R.id.connectionStatus);

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel acts only during a download, while pendingResult is set. Before the
                // download starts, or after its contents have arrived, the button does nothing.
                if (pendingResult != null) {
                    pendingResult.cancel();
                    finish();
                }
            }
        });

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is built once per activity instance, and setLoadingState(false) shows the
        // connecting text meanwhile. Every onResume connects again.
        if (getApiClient() == null) {
            setLoadingState(false);
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        getApiClient().connect();
    }

    @Override
    protected void onPause() {
        // Disconnecting on pause means a trip to the opener or a resolution screen ends the
        // connection, and the connect in the next onResume triggers onConnected again.
        if (getApiClient() != null) {
            getApiClient().disconnect();
            AppLogger.INSTANCE.info(TAG, "GoogleApiClient disconnected");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (getApiClient() != null) {
            apiClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("should_resolve", shouldResolve);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A declined resolution turns off further resolution, so the next failure finishes the
            // activity. Either way, a new connection attempt follows.
            case RESOLVE_CONNECTION_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    shouldResolve = false;
                }
                isResolving = false;
                getApiClient().connect();
                break;
            case REQUEST_CODE_OPENER:
                // The chosen file's id comes back in the response_drive_id extra. The connection
                // started in the following onResume then moves on to fetching its metadata.
                if (resultCode == RESULT_OK) {
                    driveId = (DriveId) data.getParcelableExtra("response_drive_id");
                } else if (resultCode == RESULT_CANCELED) {
                    finish();
                } else {
                    // The user changes the account in the picker: the chosen one is cleared.
                    new ClearAccountTask(this).execute();
                }
                break;
        }
    }

    /**
     * Starts with an indeterminate bar and hidden byte and percentage texts, until the first
     * progress report that carries a known size.
     */
    private void startDownload() {
        progressBar.setProgress(0);
        progressBar.setIndeterminate(true);
        bytesView.setVisibility(View.GONE);
        percentageView.setVisibility(View.GONE);

        DriveFile.DownloadProgressListener progressListener = new DriveFile.DownloadProgressListener() {
            @Override
            public void onProgress(final long bytesDownloaded, final long bytesExpected) {
                // A non-positive expected size means the total is unknown, so the bar stays
                // indeterminate and the texts stay hidden.
                boolean isValidProgress = bytesExpected > 0;

                if (isValidProgress) {
                    final String downloaded = af.a(bytesDownloaded, false);
                    final String expected = af.a(bytesExpected, false);
                    // The value is multiplied before dividing so integer division keeps precision:
                    // 512 of 2048 bytes gives 51200 / 2048 = 25.
                    final int percentage = (int) (100 * bytesDownloaded / bytesExpected);

                    // The views are updated through runOnUiThread, since Android views may only be
                    // changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(percentage);
                            bytesView.setVisibility(View.VISIBLE);
                            bytesView.setText(String.format("%s / %s", downloaded, expected));
                            percentageView.setVisibility(View.VISIBLE);
                            percentageView.setText(String.format(Locale.getDefault(), "%d%s", percentage, "%"));

                        }
                    });
                }


            }
        };

        // The pending result is kept so the cancel button can abort it; the contents arrive in
        // resultCallback.
        pendingResult = driveId.asDriveFile().open(getApiClient(), DriveFile.MODE_READ_ONLY, progressListener);
        pendingResult.setResultCallback(resultCallback);
    }

    /**
     * true shows the progress layout and hides the status text; false hides the layout and shows
     * the connecting message.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            contentLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(getString(R.string.cloud_connecting, getString(R.string.title_item_google_drive_list)));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        AppLogger.INSTANCE.info(TAG, "GoogleApiClient connected");
        // After a connection succeeds, later connection failures finish the activity instead of
        // trying to resolve.
        shouldResolve = false;

        if (driveId != null) {
            setLoadingState(true);
            driveId.asDriveFile().getMetadata(getApiClient())
                    .setResultCallback(new MetadataCallback());
        } else {
            IntentSender i = Drive.DriveApi.newOpenFileActivityBuilder()
                    .setMimeType(DeviceUtils.getSupportedMimeTypes())
                    .build(getApiClient());

            try {
                // If the intent cannot be sent, the failure is only logged and the activity stays
                // on its connecting screen.
                startIntentSenderForResult(i, REQUEST_CODE_OPENER, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                AppLogger.INSTANCE.warn(TAG, "Unable to send intent", e);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLogger.INSTANCE.info(TAG, "GoogleApiClient connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        AppLogger.INSTANCE.info(TAG, "GoogleApiClient connection failed: " + result.toString());

        // Resolution is tried only when none is in progress and it is still allowed; otherwise the
        // activity finishes.
        if (!isResolving && shouldResolve) {
            if (result.hasResolution()) {
                try {
                    result.startResolutionForResult(this, RESOLVE_CONNECTION_REQUEST_CODE);
                    // Set only after the resolution activity has started. If sending fails, the
                    // flag is cleared and connect is retried at once.
                    isResolving = true;
                } catch (IntentSender.SendIntentException e) {
                    AppLogger.INSTANCE.error(TAG, "Exception while starting resolution activity", e);
                    isResolving = false;
                    getApiClient().connect();
                }
            } else {
                showConnectionError(result);
            }
        } else {
            shouldResolve = false;
            finish();
        }
    }

    private void showConnectionError(ConnectionResult result) {
        int errorCode = result.getErrorCode();
        // A user-recoverable error gets the platform's error dialog, which reports back under the
        // resolution request code; cancelling that dialog finishes the activity. Any other error
        // shows its code in a toast and finishes.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            GooglePlayServicesUtil.getErrorDialog(errorCode, this, RESOLVE_CONNECTION_REQUEST_CODE, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    shouldResolve = false;
                    finish();
                }
            }).show();
        } else {
            Toast.makeText(this, getString(R.string.play_services_error_fmt) + errorCode, Toast.LENGTH_SHORT).show();
            shouldResolve = false;
            finish();
        }
    }

    protected GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Runs when the opened contents arrive or the request ends. pendingResult is cleared first so
     * the cancel button stops acting.
     */
    private ResultCallback<DriveApi.DriveContentsResult> resultCallback = new ResultCallback<DriveApi.DriveContentsResult>() {
        @Override
        public void onResult(DriveApi.DriveContentsResult result) {
            handleContents(result);
        }

        public void handleContents(DriveApi.DriveContentsResult result) {
            pendingResult = null;
            // Interrupted or cancelled requests, and a result with null contents, are only logged
            // and tracked, and the activity stays open.
            if (!result.getStatus().isInterrupted()) {
                if (!result.getStatus().isCanceled()) {
                    UsageTracker.getInstance().logActionWithValue(2, "File contents opened from Drive File Picker", 10004);

                    if (result.getDriveContents() == null) {
                        String message = "Error while opening the file contents: NULL DriveContents";
                        AppLogger.INSTANCE.debug(TAG, message);

                        UsageTracker.getInstance().logActionWithValue(2, message, 10004);

                    } else {
                        // The contents are discarded unread, so the caller receives only the
                        // DriveId, not the data.
                        result.getDriveContents().discard(getApiClient());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                af.a((Context) GDPickFileWithOpenerActivity.this, R.string.drive_preparing_to_open, Toast.LENGTH_SHORT);

                                Intent intent = new Intent();
                                // The id is returned under the drive_id extra with RESULT_OK, and
                                // then the activity closes.
                                intent.putExtra("drive_id", driveId);
                                setResult(RESULT_OK, intent);
                                finish();

                            }
                        });
                    }
                } else {
                    String message = "Error while opening the file contents: isCanceled";
                    AppLogger.INSTANCE.debug(TAG, message);

                    UsageTracker.getInstance().logActionWithValue(2, message, 10004);
                }
            } else {
                String message = "Error while opening the file contents: isInterrupted";
                AppLogger.INSTANCE.debug(TAG, message);

                UsageTracker.getInstance().logActionWithValue(2, message, 10004);
            }
        }
    };

    private class MetadataCallback implements ResultCallback<DriveResource.MetadataResult> {
        @Override
        public void onResult(DriveResource.MetadataResult result) {
            onMetadataResult(result);
        }

        public void onMetadataResult(DriveResource.MetadataResult metadataResult) {
            // When the metadata fetch fails, the failure is only logged and the activity stays on
            // its progress layout with nothing running.
            if (!metadataResult.getStatus().isSuccess()) {
                AppLogger.INSTANCE.debug(TAG, "Problem while trying to fetch metadata");
                return;
            }

            metadata = metadataResult.getMetadata();
            AppLogger.INSTANCE.debug(TAG, "Metadata successfully fetched. Title: " + metadata.getTitle());

            long fileSize = metadata.getFileSize();
            // The size goes to the warning dialog, whose answer either starts the download or
            // finishes the activity.
            DownloadSizeCheck downloadSizeCheck = new DownloadSizeCheck(fileSize);
            downloadSizeCheck.start();

        }
    }


    /**
     * Connects DownloadWarningDialog to this activity: start shows the dialog for fileSize, and
     * onResult acts on the user's choice.
     */
    private class DownloadSizeCheck implements DownloadWarningDialog.DownloadCallback {
        private long fileSize;

        public DownloadSizeCheck(long fileSize) {
            this.fileSize = fileSize;
        }

        @Override
        public void onResult(boolean startDownload) {
            if (startDownload) {
                startDownload();
            } else {
                finish();
            }
        }

        public void start() {
            DownloadWarningDialog.show(GDPickFileWithOpenerActivity.this, fileSize, this);
        }
    }
}
