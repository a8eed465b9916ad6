/*
 * A latch is the handshake between the client's main-looper callbacks and the background thread.
 * Success and failure both release it, and doInBackground waits up to thirty seconds, then checks
 * isConnected to tell which one fired. The client is built once per task and is disconnected after
 * every run, whether it connected, failed, timed out or was interrupted.
 */
package gdrive;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.Drive;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import util.AppLogger;

/**
 * An AsyncTask that connects a Drive GoogleApiClient in the background and, once connected, runs
 * doInBackgroundConnected. The task's result is null when the client could not connect.
 */
public abstract class DriveClientTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String TAG = DriveClientTask.class.getName();
    private static final long CONNECT_TIMEOUT_SECONDS = 30;

    private final GoogleApiClient googleApiClient;
    /**
     * A count of one means the first callback to arrive releases the waiting thread, and any later
     * ones have no effect.
     */
    private final CountDownLatch connected = new CountDownLatch(1);

    public DriveClientTask(Context context) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        connected.countDown();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        AppLogger.INSTANCE.debug(TAG, "Drive connection failed: " + result);
                        // Counted down on failure too, so the background thread stops waiting at
                        // once instead of running out the timeout.
                        connected.countDown();
                    }
                })
                .build();
    }

    /** The client's callbacks run on the main looper while this thread waits for them. */
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            googleApiClient.connect();
            // await returns false on a timeout, and after a failure the released latch still
            // leaves isConnected false; either case gives a null result.
            if (!connected.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS) || !googleApiClient.isConnected()) {
                return null;
            }
            return doInBackgroundConnected(params);
        } catch (InterruptedException e) {
            return null;
        } finally {
            googleApiClient.disconnect();
        }
    }

    /**
     * Runs on the background thread only after a successful connect. The client is disconnected as
     * soon as it returns, so any Drive work must finish inside it.
     */
    protected abstract Result doInBackgroundConnected(Params... params);

    protected GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }
}
