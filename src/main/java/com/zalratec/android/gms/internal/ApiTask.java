/*
 * Abstract TaskApiCall base whose concrete subclasses must each report an API name.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;

public abstract class ApiTask<A extends Api.AnyClient, TResult> extends TaskApiCall<A, TResult> {
    abstract String getApiName();
}
