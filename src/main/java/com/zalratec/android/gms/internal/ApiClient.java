/*
 * Thin generic GoogleApi subclass that hands its context, api, options and converter straight to
 * the superclass and adds no behavior of its own.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;

/**
 * Package-private, so instances come from ApiClientFactory in this package.
 */
final class ApiClient<O extends Api.ApiOptions> extends GoogleApi<O> {
   public ApiClient(@NonNull Context context, Api<O> api, O options, StatusExceptionConverter listener) {
      super(context, api, options, listener);
   }
}
