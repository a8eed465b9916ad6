/*
 * Holds a context, api and StatusExceptionConverter from construction and builds a new ApiClient
 * from them for each options object supplied later.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;

final class ApiClientFactory {
   private Context mContext;
   private Api api;
   private StatusExceptionConverter listener;

   ApiClientFactory(FirebaseAuthApi owner, Context context, Api api, StatusExceptionConverter listener) {
      this.mContext = context;
      this.api = api;
      this.listener = listener;
   }

   /**
    * Each call returns a fresh ApiClient that shares the stored context, api and converter and
    * differs only in the given options.
    */
   final GoogleApi createClient(ApiOptionsBase options) {
      ApiClient wrapper = new ApiClient(this.mContext, this.api, options, this.listener);
      return wrapper;
   }
}
