/*
 * Runs a failed connection's resolution PendingIntent for a result and reports the outcome to the
 * shared GoogleApiManager, but only when the launching intent's notify flag is set. The static
 * factory packs the resolution, the failing client id and that flag into extras. onCreate reads
 * them and starts the resolution once, and onActivityResult reports the outcome and finishes. The
 * resolving flag is saved across recreation, so a recreated activity waits for the pending result
 * instead of launching the resolution again.
 */
package com.zalratec.android.gms.common.api.internal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal2.GoogleApiManager;

/**
 * Runs the resolution of a failed connection for the user; when it succeeds the manager's clients
 * connect again, otherwise the failed client's queued calls fail as canceled.
 */
public class GoogleApiActivity extends Activity {
    private static final String EXTRA_PENDING_INTENT = "pending_intent";
    private static final String EXTRA_FAILING_CLIENT_ID = "failing_client_id";
    private static final String EXTRA_NOTIFY_MANAGER = "notify_manager";
    private static final String STATE_RESOLVING = "resolution";

    /**
     * True from a successful launch until the result arrives; onSaveInstanceState keeps it across
     * recreation.
     */
    private boolean resolving;

    /** The intent that opens this activity on the resolution. */
    public static Intent zza(Context context, PendingIntent resolution, int failingClientId, boolean notifyManager) {
        return new Intent(context, GoogleApiActivity.class)
                .putExtra(EXTRA_PENDING_INTENT, resolution)
                .putExtra(EXTRA_FAILING_CLIENT_ID, failingClientId)
                .putExtra(EXTRA_NOTIFY_MANAGER, notifyManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.resolving = savedInstanceState.getBoolean(STATE_RESOLVING);
        }
        // Restored while a resolution is already pending, so return and let its result reach
        // onActivityResult instead of launching a second one.
        if (this.resolving) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT);
        // With no resolution there is nothing to run, so the activity finishes without telling the
        // manager.
        if (resolution == null) {
            finish();
            return;
        }
        try {
            // Request code 1 is the value onActivityResult checks; no fill-in intent and no flags
            // are passed.
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
            // Set only after the launch returns, so a SendIntentException leaves it false.
            this.resolving = true;
        } catch (IntentSender.SendIntentException e) {
            if (getIntent().getBooleanExtra(EXTRA_NOTIFY_MANAGER, false)) {
                // -1 is used when the intent has no failing client id extra.
                GoogleApiManager.getInstance(this).handleConnectionError(new ConnectionResult(13, null), getIntent().getIntExtra(EXTRA_FAILING_CLIENT_ID, -1));
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code, or one with the notify flag off, is not reported,
        // but the activity still finishes below.
        if (requestCode == 1 && getIntent().getBooleanExtra(EXTRA_NOTIFY_MANAGER, false)) {
            GoogleApiManager manager = GoogleApiManager.getInstance(this);
            if (resultCode == RESULT_OK) {
                manager.reconnectAll();
            } else {
                manager.handleConnectionError(new ConnectionResult(13, null), getIntent().getIntExtra(EXTRA_FAILING_CLIENT_ID, -1));
            }
        }
        this.resolving = false;
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_RESOLVING, this.resolving);
        super.onSaveInstanceState(outState);
    }
}
