/*
 * Package-removal callback that notifies the resolver through zzags and then dismisses the code 18
 * dialog if it is still showing.
 */
package com.zalratec.android.gms.common.api.internal;

import android.app.Dialog;

import com.zalratec.android.gms.common.api.internal2.PackageRemovedCallback;

final class ResolutionDialogCloser extends PackageRemovedCallback {
    private Dialog zzfmg;
    private ErrorResolutionTask zzfmh;

    ResolutionDialogCloser(ErrorResolutionTask errorResolutionTask, Dialog dialog) {
        this.zzfmh = errorResolutionTask;
        this.zzfmg = dialog;
    }

    @Override
    public final void onPackageRemoved() {
        this.zzfmh.zzfmf.zzags();
        // Skips dismissal when the dialog has already been closed.
        if (this.zzfmg.isShowing()) {
            this.zzfmg.dismiss();
        }
    }
}
