package com.zalratec.android.gms.common.api.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal2.LifecycleCallback;
import com.zalratec.android.gms.common.api.internal2.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lets the user resolve a client's connection failure within an activity, while it is started:
 * the failure's resolution, the dialog for a user-resolvable error, or waiting for the host app to
 * be updated. Subclasses hear whether it was resolved.
 */
public abstract class ConnectionErrorResolver extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected volatile boolean mStarted;
    final LifecycleFragment zzfrt;
    protected final GoogleApiAvailability zzfko;
    private final AtomicReference<ConnectionFailure> zzfmb = new AtomicReference<>();
    private final Handler zzfmc = new Handler(Looper.getMainLooper());

    protected ConnectionErrorResolver(LifecycleFragment fragment) {
        super(fragment);
        this.zzfrt = fragment;
        this.zzfko = GoogleApiAvailability.getInstance();
    }

    /** Lets the user resolve this failure of the client with this instance id; one at a time. */
    public final void zzb(ConnectionResult connectionResult, int instanceId) {
        ConnectionFailure failure = new ConnectionFailure(connectionResult, instanceId);
        if (this.zzfmb.compareAndSet(null, failure)) {
            this.zzfmc.post(new ErrorResolutionTask(this, failure));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mStarted = false;
    }

    /** The resolution (request 1) or the error dialog's fix (request 2) has come back. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionFailure failure = this.zzfmb.get();
        if (failure == null || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        boolean resolved = requestCode == 1 ? resultCode == Activity.RESULT_OK
                : this.zzfko.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS.getErrorCode();
        if (resolved) {
            zzags();
        } else {
            zza(resultCode == Activity.RESULT_CANCELED ? new ConnectionResult(13, null) : failure.zzagu(), failure.zzagt());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConnectionFailure failure = this.zzfmb.get();
        zza(new ConnectionResult(13, null), failure == null ? -1 : failure.zzagt());
    }

    /** The failure stays. */
    final void zza(ConnectionResult connectionResult, int instanceId) {
        this.zzfmb.set(null);
        onUnresolved(connectionResult, instanceId);
    }

    /** The failure is resolved. */
    final void zzags() {
        this.zzfmb.set(null);
        onResolved();
    }

    protected abstract void onUnresolved(ConnectionResult connectionResult, int instanceId);

    protected abstract void onResolved();
}
