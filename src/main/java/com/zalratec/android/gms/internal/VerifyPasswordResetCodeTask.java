/*
 * Checks an action code with the FirebaseAuthService. The task yields the email from zzmbq only
 * when the code's operation is 0; any other operation ends through zzaq with Status 17499.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;

final class VerifyPasswordResetCodeTask extends AuthTask<String, TokenAndUserCallback> {

    @NonNull
    private final String zzhnt;

    public VerifyPasswordResetCodeTask(@NonNull String code) {
        // Passes 4 to AuthTask, where the other TokenAndUserCallback tasks here pass 2.
        super(4);
        this.zzhnt =
                Preconditions.checkNotEmpty(code, "code cannot be null or empty");
    }

    @Override
    public final void dispatch() throws RemoteException {
        zzmbf.checkActionCode(zzhnt, zzmbd);
    }

    @Override
    public final void zzbpu() {
        // The operation is read from an ActionCodeInfo built on zzmbq, while the email is read
        // from zzmbq directly.
        ActionCodeInfo actionCodeInfo = new ActionCodeInfo(zzmbq);
        if (actionCodeInfo.getOperation() != 0) {
            zzaq(new Status(17499));
        } else {
            zzbc(zzmbq.getEmail());
        }
    }
}
