/*
 * An Api.Client that supplies the FirebaseAuthService the auth tasks call, and may throw
 * DeadObjectException.
 */
package com.zalratec.android.gms.internal;

import android.os.DeadObjectException;

import com.zalratec.android.gms.common.api.internal.Api;

public interface AuthServiceClient extends Api.Client {
    FirebaseAuthService zzbpv() throws DeadObjectException;
}
