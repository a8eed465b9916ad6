/*
 * Declares one callback that receives a typed result alongside its Status.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

interface ResultStatusCallback<ResultT> {
    void onResult(ResultT result, Status status);
}
