/*
 * Strategy that turns a Status into an ApiException; TaskResultCallback uses it for failed
 * statuses.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.Status;

public interface ExceptionConverter {
    ApiException toException(Status status);
}
