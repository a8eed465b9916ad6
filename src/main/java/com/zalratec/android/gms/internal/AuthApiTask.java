/*
 * Bridges an AuthTask to the ApiTask framework. The constructor sets the task's zzmbi to this
 * object, and doExecute gives the task the FirebaseAuthService and calls its dispatch. zza then
 * settles the stored TaskCompletionSource: an exception for a non-null Status, or the result when
 * the Status is null.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class AuthApiTask<ResultT, CallbackT> extends ApiTask<Api.AnyClient, ResultT>
        implements AuthTaskListener<ResultT> {

    private final String zzmas;
    private AuthTask<ResultT, CallbackT> zzmat;
    private TaskCompletionSource<ResultT> zzeay;

    public AuthApiTask(AuthTask<ResultT, CallbackT> op, String token) {
        this.zzmat = op;
        this.zzmat.zzmbi = this;
        this.zzmas = token;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource completionSource)
            throws RemoteException {
        AuthServiceClient authClient = (AuthServiceClient) client;
        // The completion source is stored before dispatch so that zza can settle it. zzmbf is set
        // first because every dispatch shown here calls a method on zzmbf.
        this.zzeay = completionSource;
        zzmat.zzmbf = authClient.zzbpv();
        zzmat.dispatch();
    }

    @Override
    public final void zza(ResultT resultT, Status status) {
        Preconditions.checkNotNull(zzeay, "doExecute must be called "
                + "before onComplete");
        if (status != null) {
            if (zzmat.zzmbs != null) {
                zzeay.setException(AuthExceptionFactory
                        .zzb(status,
                                zzmat.zzmbs.clone()));
                zzmat.zzmbs = null;
            } else {
                zzeay.setException(AuthExceptionFactory.zzap(status));
            }
        } else {
            zzeay.setResult(resultT);
        }
    }

    @Override
    final String getApiName() {
        return zzmas;
    }
}
