/*
 * Resolves one ConnectionFailure for a ConnectionErrorResolver on the main thread. It tries these
 * steps in order: start the result's resolution intent with request code 1; for user-resolvable
 * codes, show the availability error dialog with request code 2; take a separate path for code 18;
 * otherwise hand the failure and its code back to the resolver through zza.
 */
package com.zalratec.android.gms.common.api.internal;

import android.app.Dialog;
import android.support.annotation.MainThread;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal.GoogleApiActivity;

final class ErrorResolutionTask implements Runnable {
    final ConnectionErrorResolver zzfmf;
    private final ConnectionFailure zzfme;

    ErrorResolutionTask(ConnectionErrorResolver owner, ConnectionFailure holder) {
        this.zzfmf = owner;
        this.zzfme = holder;
    }

    @Override
    @MainThread
    public final void run() {
        // A resolver that is no longer started ignores the task, so no activity or dialog is
        // launched.
        if (this.zzfmf.mStarted) {
            ConnectionResult connectionResult = this.zzfme.zzagu();
            if (connectionResult.hasResolution()) {
                this.zzfmf.zzfrt.startActivityForResult(GoogleApiActivity.zza(this.zzfmf.getActivity(), connectionResult.getResolution(), this.zzfme.zzagt(), false), 1);
            } else if (this.zzfmf.zzfko.isUserResolvableError(connectionResult.getErrorCode())) {
                this.zzfmf.zzfko.zza(this.zzfmf.getActivity(), this.zzfmf.zzfrt, connectionResult.getErrorCode(), 2, this.zzfmf);
            } else if (connectionResult.getErrorCode() == 18) {
                // Error code 18 shows a dialog and registers ResolutionDialogCloser to close it later.
                Dialog dialog = GoogleApiAvailability.zza(this.zzfmf.getActivity(), this.zzfmf);
                GoogleApiAvailability.zza(this.zzfmf.getActivity().getApplicationContext(), new ResolutionDialogCloser(this, dialog));
            } else {
                this.zzfmf.zza(connectionResult, this.zzfme.zzagt());
            }
        }
    }
}
