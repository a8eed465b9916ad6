package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.auth.account.WorkAccountApi;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * The work account API; zzdzt is the status of a work account call that the service turned down.
 */
public final class WorkAccountApiImpl implements WorkAccountApi {
    static final Status zzdzt = new Status(13);
}
